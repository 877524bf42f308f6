/*
 * Tracks app-wide activity lifecycle once register is called with the Application. A
 * started/stopped counter detects when the app goes to the background and when it returns, a flag
 * records whether Main4Activity exists, and a list holds open AdActivity instances. On return it
 * preloads ads, runs a one-shot pending action and may route through Launch4Activity. On going to
 * the background it stores the time and starts TimeService. The hotLaunch flag links showLoading
 * to the next Main4Activity resume.
 */
package com.solvevex.bibibi.fand.weight.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.ads.AdActivity
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import com.solvevex.bibibi.fand.ui.launch.Launch4Activity
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity

import java.util.LinkedList

object ActivityManager {

    /** 已啟動 (started) 的 Activity 數量 (0 = 全部在背景) */
    var activeCount: Int = 0

    /**
     * Used at most once: it is run and cleared the next time the started count rises from 0 to 1.
     */
    var backAppPendingAction: (() -> Unit)? = null
    /**
     * Set true when Main4Activity starts while another activity is already started; nothing here
     * resets it.
     */
    var homeShow = false

    /**
     * Set by showLoading; the next Main4Activity resume clears it instead of logging "roseShow".
     */
    var hotLaunch = false

    var outAppInMain: Boolean = false

    /** Main4Activity 已啟動旗標 */
    private var mainLaunched = false

    /** 追蹤已開啟的 AdActivity 參考 */
    private val adRefs = LinkedList<Activity>()

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is Main4Activity) {
                    mainLaunched = true
                }
                if (activity is AdActivity) {
                    adRefs.add(activity)
                }
            }

        override fun onActivityStarted(activity: Activity) {
            activeCount++
            if (activeCount == 1) {
                AdController.preload()
                if (backAppPendingAction != null) {
                    backAppPendingAction?.invoke()
                    // Cleared after invoking so the action does not repeat on a later return.
                    backAppPendingAction = null
                    if (activity !is Launch4Activity) {
                        if (ShareHelper.adsModel) {
                            showLoading(activity)
                        }
                    }
                } else {
                    if (activity !is Launch4Activity) {
                        if (ShareHelper.adsModel) {
                            showLoading(activity)
                        }
                    }
                }
            }
            if (activeCount > 1 && activity is Main4Activity) {
                homeShow = true
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is Main4Activity) {
                if (hotLaunch) {
                    hotLaunch = false
                } else {
                    FirebaseUtils.fireBase("roseShow")
                }
            }
        }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                activeCount--
                if (activeCount == 0) {
                    ShareHelper.backTime = System.currentTimeMillis()
                    TimeService.startJob(activity.applicationContext)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is Main4Activity) {
                    mainLaunched = false
                }
                if (activity is AdActivity) {
                    adRefs.remove(activity)
                }
            }
        })
    }

    /** 只有 Main4Activity 尚未啟動時才啟動 */
    fun launchMain(activity: Activity) {
        if (!mainLaunched) {
            activity.startActivity(Intent(activity, Main4Activity::class.java))
        }
    }

    fun showLoading(activity: Activity) {
        hotLaunch = true
        FirebaseUtils.fireBase("roseRe")
        activity.startActivity(Intent(activity, Launch4Activity::class.java))
    }

    /** 關閉所有追蹤的 AdActivity */
    private fun closeAd() {
        // Finishes each tracked ad activity, then empties the list; onActivityDestroyed also
        // removes entries one by one.
        for (ref in adRefs) {
            ref.finish()
        }
        adRefs.clear()
    }

}
