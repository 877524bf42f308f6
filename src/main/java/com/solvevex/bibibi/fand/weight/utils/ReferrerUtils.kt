/*
 * Works out whether the install referrer contains one of a fixed set of markers and stores the
 * answer as a persisted flag. In doReferrer, checkVersion compares the running version with the
 * first one recorded, and a newer build sets the flag to 1 straight away. Otherwise, while the
 * flag is -1, a main-scope coroutine runs initReferrer to retry getReferrer's Play referrer
 * lookup. getResultReferrer then turns the string into 1, 0 or -1. Both values live in
 * ShareHelper, so the state carries across launches.
 */
package com.solvevex.bibibi.fand.weight.utils

import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.solvevex.bibibi.fand.App
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object ReferrerUtils {
    var TAG = "Referrer"
    /** referrer 检测结果  -1：未检测，0、1：检测结果*/
    var referrerResult: Int
        get() = ShareHelper.radicalModel
        set(value) {
            // The value is written straight to ShareHelper, so a 0 or 1 survives restarts and
            // later doReferrer calls skip the lookup.
            ShareHelper.radicalModel = value
        }
    private var installVersion: Int
        get() = ShareHelper.referrerVersion
        set(value) {
            ShareHelper.referrerVersion = value
        }

    fun doReferrer() {
        Log.i(TAG, "=========>checkVersion:${checkVersion()}")
        if (checkVersion()) {
            //版本更新后直接设为 1
            referrerResult = 1
            return
        }
        Log.i(TAG, "=========>referrerResult:${referrerResult}")
        // Only -1 starts a lookup, and a blank referrer writes -1 back.
        if (referrerResult != -1) return
        MainScope().launch {
            Log.i(TAG, "=========>initReferrer:${initReferrer(this)}")
            getResultReferrer(initReferrer(this))
        }
    }

    /**
     * version check
     * 0.0.16->16
     */
    private fun checkVersion(): Boolean {
        val local = getLocalVersion()
        // The first call records the current version, so a fresh install compares equal and
        // returns false. The stored value is never changed afterwards, so once a newer build runs,
        // every later call returns true.
        if (installVersion == 0) {
            installVersion = local
        }
        return local > installVersion
    }

    private fun getLocalVersion(): Int {
        return try {
            var version = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName
            // Dots are dropped before parsing, so "0.0.16" gives 16 and "1.2.3" gives 123. A null
            // or non-numeric name throws and falls back to 0.
            version = version.replace(".", "")
            version.toInt()
        } catch (e: Exception) {
            0
        }
    }

    private suspend fun initReferrer(scope: CoroutineScope): String = suspendCancellableCoroutine { callBack ->
        scope.launch {
            var referrer = ""
            var times = 0
            // Each attempt is capped at 15 seconds, and on timeout referrer stays blank.
            withTimeoutOrNull(1000 * 15) {
                Log.i(TAG, "=========>getReferrer:${getReferrer()}")
                referrer = getReferrer()
            }

            // 为空时每 5 秒重试，最多等待 4 次
            while (referrer.isBlank() && times < 4) {
                delay(5000)
                times++
                if (times < 4) {
                    withTimeoutOrNull(1000 * 15) {
                        Log.i(TAG, "=========>getReferrer:${getReferrer()}")
                        referrer = getReferrer()
                    }
                }
            }
            callBack.resume(referrer)
        }
    }

    private suspend fun getReferrer(): String = suspendCancellableCoroutine { continuation ->
        val client = InstallReferrerClient.newBuilder(App.instance).build()
        // Every listener path ends here. The catch absorbs the exception a second resume throws if
        // the service reports twice, such as setup followed by a disconnect.
        val endAction: (value: String) -> Unit = {
            try {
                client.endConnection()
                continuation.resume(it)
            } catch (e: Throwable) {
                // 重复回调时 resume 会抛异常，忽略
            }
        }

        try {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                val referrer = client.installReferrer.installReferrer
                                endAction(referrer)
                                Log.i(TAG, "========>referrer:$referrer")
                            } catch (e: Exception) {
                                endAction("")
                            }
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            endAction("")
                            Log.i(TAG, "========>FEATURE_NOT_SUPPORTED")
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            endAction("")
                            Log.i(TAG, "========>SERVICE_UNAVAILABLE")
                        }
                        else -> endAction("")
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    endAction("")
                    Log.i(TAG, "========>server discount")
                }
            })
        } catch (e: Exception) {
            endAction("")
            Log.i(TAG, "========>client connect error")
        }
    }

    private fun getResultReferrer(referrer: String) {
        // Resetting to -1 lets the next doReferrer call try again.
        if (referrer.isBlank()) {
            referrerResult = -1
            return
        }
        // These are plain substring checks on the raw referrer. "utm_source=google-play&gclid=abc"
        // matches "gclid" and yields 1, while "utm_source=google-play&utm_medium=organic" yields
        // 0.
        val result = referrer.contains("fb4a") || referrer.contains("gclid") || referrer.contains("not%20set") || referrer.contains("not set") || referrer.contains("youtubeads")
        if (result) {
            Log.i(TAG, "========>refer result is true")
        } else {
            Log.i(TAG, "========>refer result is false")
        }
        referrerResult = if (result) 1 else 0
    }
}
