/*
 * Drives a Shadowsocks VPN session for the main screen and reports progress through LiveData. Call
 * init first so the service connection is bound and a context is held. connect() checks the
 * network, then, under one 16-second timeout, runs three jobs at once: remote config, an
 * interstitial ad load, and a ping-based server choice. If a server is chosen, the service is
 * started; otherwise an error code is posted. Service callbacks then post Connected or Stopped to
 * stateData, and cancel() can abort whichever connect or disconnect job is still running.
 */
package com.solvevex.bibibi.fand.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.base.BaseViewModel
import com.solvevex.bibibi.fand.bean.BaseBean
import com.solvevex.bibibi.fand.bean.ServerBean
import com.solvevex.bibibi.fand.network.client.RetrofitClient
import com.solvevex.bibibi.fand.network.server.rxHttpSubscribe
import com.solvevex.bibibi.fand.tools.basetools.hasNetWork
import com.solvevex.bibibi.fand.weight.utils.FirebaseUtils
import com.solvevex.bibibi.fand.weight.utils.PullAdUtils
import com.solvevex.bibibi.fand.weight.utils.VpnUtils

import java.lang.ref.WeakReference

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class MainViewModel : BaseViewModel(), ShadowsocksConnection.Callback {

    /**
     * Set from disconnect's argument, telling observers whether the current stop is part of a
     * reconnect.
     */
    var isReConnect = false
    val NO_NETWORK = -1
    val PING_FAILED = -2
    val TIMEOUT = -3
    /**
     * Set to true only when connect ends with a nonzero error code.
     */
    var isFail = false
    /**
     * isBack becomes true just before the service is started and false when a stop is under way.
     * isStopped is mostly its opposite.
     */
    var isBack = false
    var isStopped = false

    private val connection = ShadowsocksConnection()
    private val postLadder = MutableLiveData<BaseBean>()
    val errorData = MutableLiveData<Int>()
    val stateData = MutableLiveData<BaseService.State>()

    /**
     * Held weakly so the view model does not keep a screen context alive after it is gone.
     */
    private var contextRef: WeakReference<Context>? = null

    fun init(context: Context) {
        connection.connect(context, this)
        contextRef = WeakReference(context)
        connection.setBandwidthTimeout(1000)
    }

    private var openTime = 0L

    private var connectJob: Job? = null
    private var disconnectJob: Job? = null


    fun connect() {
        if (!hasNetWork()) {
            errorData.postValue(NO_NETWORK)
            return
        }
        FirebaseUtils.fireBase("connectrose")
        openTime = System.currentTimeMillis()
        stateData.postValue(BaseService.State.Connecting)
        // Starts as TIMEOUT, so if the 16-second limit cancels chooseServer before it returns,
        // that code is what gets reported.
        var error = TIMEOUT
        connectJob = viewModelScope.launch {
            // withTimeoutOrNull waits for all three children, so this block lasts at least the
            // 2100 ms delay even when a server is found sooner.
            withTimeoutOrNull(16000) {
                launch {
                    PullAdUtils.initRemoteConfig()
                    delay(2100)
                }
                launch(Dispatchers.IO) {
                    error = chooseServer()
                }
                launch {
                    AdController.INT_VPN.loadAd()
                }
            }
            if (error != 0) {
                isFail = true
                stateData.postValue(BaseService.State.Stopped)
                errorData.postValue(error)
            } else {
                // Posts 0 here, so observers of errorData also receive a success signal.
                errorData.postValue(error)
                delay(999)
                isBack = true
                isStopped = false
                Core.startService()
            }
        }
    }

    fun disconnect(isReconnect: Boolean = false, isConnectBack: Boolean = false) {
        isReConnect = isReconnect
        stateData.postValue(BaseService.State.Stopping)
        disconnectJob = viewModelScope.launch {
            // The stop is delayed by 2100 ms after the ad load begins. Cancelling within that
            // window leaves the service running.
            AdController.INT_VPN.loadAd()
            delay(2100)
            isBack = false
            isStopped = true
            Core.stopService()
            if (isReconnect)
                // Runs only after stopService, so the new connect starts from a stopped service.
                connect()
        }
    }

    fun cancel() {
        if (connectJob?.isActive == true) {
            // An aborted connect leaves its chosen server in place, so this swaps in the smart
            // server before the job is cancelled.
            VpnUtils.choosed = VpnUtils.getSmartServer()
            connectJob?.cancel()
            isStopped = false
            stateData.postValue(BaseService.State.Idle)
        }
        if (disconnectJob?.isActive == true) {
            disconnectJob?.cancel()
            isBack = false
            // The disconnect job did not reach stopService, so the session is reported as still
            // connected.
            stateData.postValue(BaseService.State.Connected)
        }
    }


    /**
     * 选择服务器
     */
    private suspend fun chooseServer(): Int {
        val pingServerList = VpnUtils.getPingServerList()
        if (pingServerList.isEmpty()) {
            return PING_FAILED
        }
        var group = 1
        val smartGroup = mutableMapOf<Int, MutableList<ServerBean>>().apply {
            for (serverBean in pingServerList) {
                // Post-increment puts index 20 in the current group and starts a new group after
                // it. With indices 1 to 40, group 1 holds 1 to 20, and group 2 holds 21 to 40.
                // Grouping does not stagger the pings, because every server is launched at once
                // below.
                val key = if (serverBean.index % 20 == 0) group++ else group
                getOrPut(key) { mutableListOf() }.add(serverBean)
            }
        }
        val succeedList = mutableListOf<ServerBean>()
        // coroutineScope returns only after every ping coroutine has finished. Only pings from 0
        // to 2500 count as successes.
        coroutineScope {
            for (serverList in smartGroup) {
                for (item in serverList.value) {
                    launch {
                        FirebaseUtils.fireBase("connectIP", "type", item.ip)
                        val ping = VpnUtils.ping(item.ip)
                        if (ping in 0..2500) {
                            FirebaseUtils.fireBase("connectIPTrue", "type", item.ip)
                            // Several child coroutines append to this list at once, so each append
                            // holds its lock.
                            synchronized(succeedList) { succeedList.add(item) }
                        }
                    }
                }
            }
        }
        // Returns null only if no server answered, which becomes PING_FAILED.
        val weightServer = getWeightServer(succeedList) ?: return PING_FAILED
        weightServer.isCheck = true
        setProfile(weightServer)
        return 0
    }

    /**
     * 获取权重对应服务器
     */
    private fun getWeightServer(succeedList: MutableList<ServerBean>): ServerBean? {
        var weightsTotal = 0
        if (succeedList.isNotEmpty()) {
            FirebaseUtils.fireBase("connectTestTrue")
        }
        succeedList.forEach {
            weightsTotal += it.weights
        }
        // When the weights add up to zero or less, one server is picked uniformly at random. An
        // empty list gives null.
        if (weightsTotal <= 0) {
            return succeedList.randomOrNull()
        }
        var base = 0
        val random = Random(System.currentTimeMillis()).nextInt(weightsTotal)
        succeedList.forEach {
            // Each server owns a band of width equal to its weight. With weights 3 and 5, the
            // total is 8: a draw of 0 to 2 picks the first server and 3 to 7 picks the second.
            if (base <= random && random < base + it.weights) {
                return it
            }
            base += it.weights
        }
        return null
    }

    /**
     * 设置代理配置信息
     */
    private fun setProfile(serverBean: ServerBean) {
        VpnUtils.choosed = serverBean
        FirebaseUtils.fireBase("connectroseTrue", "type", serverBean.ip)
        // The returned triple is read as password, method and port. The host and name come from
        // the chosen server.
        val serverConfig = VpnUtils.getServerConfig()
        val serverPassword = serverConfig.first
        val serverMethod = serverConfig.second
        val serverPort = serverConfig.third
        // Creates a new stored profile on every call and makes it the active one.
        Core.switchProfile(ProfileManager.createProfile(Profile().apply {
            host = serverBean.ip
            name = serverBean.name
            remotePort = serverPort
            method = serverMethod
            password = serverPassword
        }).id)
    }

    companion object {
        /**
         * Shared across instances and updated only by service state callbacks.
         */
        var isConnected = false
    }

    /**
     * Only Connected and Stopped are forwarded. Connecting and Stopping are posted by connect and
     * disconnect themselves.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        if (state == BaseService.State.Connected) {
            isConnected = true
            stateData.postValue(state)
        }
        if (state == BaseService.State.Stopped) {
            isConnected = false
            stateData.postValue(state)
        }
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        try {
            // The service reports its state as an ordinal. An index outside the enum throws and is
            // caught below.
            val state = BaseService.State.values()[service.state]
            if (state == BaseService.State.Connected)
                stateData.postValue(state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        super.onCleared()
        contextRef?.get()?.let { connection.disconnect(it) }
        contextRef = null
    }

    override fun onBinderDied() {
        contextRef?.get()?.apply {
            connection.disconnect(this)
            // Rebinds after the service process dies so that callbacks resume.
            connection.connect(this, this@MainViewModel)
        }
    }


    fun updateLadderData(e: String, ti: String) {
        val jsonObject = JSONObject()
        jsonObject.put("aid", "YOUR_APP_ID")
        jsonObject.put("e", e)
        jsonObject.put("v", "1.0.7")
        // ti is sent only when it has non-blank text.
        if (ti.isNotBlank()) jsonObject.put("ti", ti)
        val json = jsonObject.toString()
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        rxHttpSubscribe(this,
            RetrofitClient
                .serviceApi
                .updateLadder(requestBody), {
                postLadder.postValue(it)
            }, {
                // Both success and failure land in postLadder, with failures converted into a
                // BaseBean.
                postLadder.postValue(getErrorBean(it, BaseBean::class.java))
            })
    }
}
