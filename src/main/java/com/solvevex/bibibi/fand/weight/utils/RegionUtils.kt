/*
 * Fetches a JSON region lookup with OkHttp and passes the Gson-parsed RegionBean to one stored
 * RegionListener. checkRegion stores the listener and enqueues the request. Results arrive on
 * OkHttp's callback thread, and removeListener clears the listener so that a late reply reaches
 * nobody.
 */
package com.solvevex.bibibi.fand.weight.utils

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.solvevex.bibibi.fand.bean.RegionBean
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object RegionUtils {
    // A run or test points region.url at a server on this machine.
    private val url get() = System.getProperty("region.url", "http://ip-api.com/json/")
    /**
     * Only one listener is held, so a second checkRegion call replaces the first and both pending
     * replies go to the newer listener.
     */
    private var callback: RegionListener? = null
    private var regionBean: RegionBean? = null

    fun checkRegion(regionListener: RegionListener) {
        callback = regionListener
        val request = Request.Builder().url(url).get().build()
        OkHttpClient().newCall(request).enqueue(object :
            Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("++++++++++>请求失败:${e.message}")
                callback?.onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body gives a null string, which Gson turns into null and so
                    // onFailure. Malformed JSON throws and is also reported as a failure.
                    regionBean = Gson().fromJson(response.body?.string(), RegionBean::class.java)
                    LogUtils.e("+++++++++>regionBean:$regionBean")
                    if (regionBean != null) {
                        callback?.onSuccess(regionBean!!)
                    } else {
                        callback?.onFailure()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.onFailure()
                }
            }
        })
    }

    fun removeListener(){
        callback = null
    }

}
