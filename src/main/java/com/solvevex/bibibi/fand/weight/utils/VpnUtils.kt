/*
 * Turns the VpnBean from PullAdUtils.getServerInfoBean into ServerBean lists and shadowsocks
 * settings, and measures a host's latency with the system ping tool. The chosen server starts as
 * the "Auto Server" placeholder; while it is still that, every configured server is a ping
 * candidate, otherwise only the chosen one. getServerConfig takes password, method and a randomly
 * picked port from the bean, or fixed fallback values when there is no bean.
 */
package com.solvevex.bibibi.fand.weight.utils

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.solvevex.bibibi.fand.bean.ServerBean
import com.solvevex.bibibi.fand.bean.VpnBean

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

object VpnUtils {
    // Read on each use, so a server list loaded after this object was first touched is seen.
    private val vpnBean get() = PullAdUtils.getServerInfoBean()
    private val fast = ServerBean(1, "", "Auto Server", "auto", 1, false)
    var choosed: ServerBean = fast

    /**
     * 获取智能服务器
     */
    fun getSmartServer(): ServerBean {
        return fast
    }

    fun getPingServerList(): List<ServerBean> {
        // Compared with ServerBean's equals, so any bean equal to the placeholder also selects the
        // full list.
        return if (choosed == fast) {
            parseVpn(vpnBean)
        } else {
            listOf(choosed)
        }
    }


    fun getAllServerList(): List<ServerBean> {
        return parseVpn(vpnBean)
    }

    /**
     * A null bean or empty configs yields an empty list; ids are 1-based positions, so the third
     * config gets id 3, and the flag always starts false.
     */
    private fun parseVpn(vpnBean: VpnBean?): List<ServerBean> {
        val list = ArrayList<ServerBean>()
        vpnBean?.also {
            if (it.configs.isNotEmpty()) {
                val size = vpnBean.configs.size
                for (i in 0 until size) {
                    val item = vpnBean.configs[i]
                    val server = ServerBean(
                        i + 1,
                        item.host,
                        item.name,
                        item.code,
                        item.weight,
                        false
                    )
                    list.add(server)
                }
            }
        }
        // Logs the whole list as JSON on every call, including through getAllServerList.
        LogUtils.i("==========>list:${Gson().toJson(list)}")
        return list

    }

    /**
     * 获取服务器配置信息
     */
    fun getServerConfig(): Triple<String, String, Int> {
        // Without a bean these fixed values are returned instead.
        return serviceConfig() ?: Triple(
            "YOUR_SERVER_PASSWORD",
            "chacha20-ietf",
            6696
        )

    }

    private fun serviceConfig(): Triple<String, String, Int>? {
        var triple: Triple<String, String, Int>? = null
        vpnBean?.also {
            val password = it.setting.password
            val method = it.setting.method
            val port = it.setting.port
            // Picks a new random port on each call, so two calls can differ; Kotlin's random
            // throws on an empty collection.
            val i = port.random()
            triple = Triple(password, method, i)
        }
        return triple
    }

    suspend fun ping(ip: String): Int {
        return suspendCancellableCoroutine { continuation ->
            // arguments are passed separately so the address cannot add extra options
            val p = Runtime.getRuntime().exec(arrayOf("ping", "-c", "2", "-w", "2.5", ip))
            val br = BufferedReader(InputStreamReader(p.inputStream))
            var line = br.readLine()
            // Stays Int.MAX_VALUE when no summary line appears, for example when no reply comes
            // back.
            var ms = Int.MAX_VALUE
            try {
                while (line != null) {
                    if (line.contains("avg")) {//最后一行数据
                        // Example: in "rtt min/avg/max/mdev = 10.123/20.456/30.789/1.2 ms" the
                        // first slash from index 20 is the one after the min value, and the text
                        // up to the next dot is "20", so ms = 20, the average cut to whole
                        // milliseconds.
                        val i = line.indexOf("/", 20)
                        val s = line.substring(i + 1, line.indexOf(".", i))
                        ms = s.toInt()
                    }
                    line = br.readLine()
                }
                // Reading is synchronous inside the block, so the caller's thread waits until ping
                // exits.
                continuation.resume(ms)
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure reports the same Int.MAX_VALUE as no reply.
                continuation.resume(Int.MAX_VALUE)
            } finally {
                // Closing the reader and destroying the process happen on both the success and the
                // failure path.
                br.close()
                p.destroy()
            }
        }
    }
}
