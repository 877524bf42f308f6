// Stand-in for the Shadowsocks core's service connection (com.github.shadowsocks.aidl). connect
// registers the callback and hands it the service at once; state changes reach every registered
// callback on the main thread.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: IShadowsocksService)
        fun onBinderDied() {}
    }

    private var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        callbacks.add(callback)
        callback.onServiceConnected(object : IShadowsocksService {
            override val state: Int get() = Companion.state.ordinal
        })
    }

    fun disconnect(context: Context) {
        callback?.let { callbacks.remove(it) }
        callback = null
    }

    /** The stand-in reports no traffic, so there is nothing to time. */
    fun setBandwidthTimeout(timeout: Long) {}

    companion object {
        private val callbacks = mutableSetOf<Callback>()
        var state = BaseService.State.Idle
            private set

        internal fun changeState(newState: BaseService.State, profileName: String?) {
            Handler(Looper.getMainLooper()).post {
                state = newState
                callbacks.toList().forEach { it.stateChanged(newState, profileName, null) }
            }
        }
    }
}
