package com.solvevex.bibibi.fand

import com.github.shadowsocks.Core
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.ads.ShowAds
import com.solvevex.bibibi.fand.tools.preference.AppPreference
import com.solvevex.bibibi.fand.vm.MainViewModel
import com.solvevex.bibibi.fand.weight.utils.ActivityManager
import com.solvevex.bibibi.fand.weight.utils.VpnUtils
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Robolectric keeps the app's objects between tests of one run: each test takes its screens down
 * and leaves the process as a new install would find it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RobolectricBase {

    val app get() = AppStart.app

    /** Names of the analytics events logged so far. */
    fun events(): List<String> =
        ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(' ') }

    @After
    fun resetProcess() {
        AppStart.stopAll()
        Core.stopService()
        AppStart.idle(10)
        AppPreference.instance.clear()
        Firebase.remoteConfig.serverValues.clear()
        VpnUtils.choosed = VpnUtils.getSmartServer()
        MainViewModel.isConnected = false
        ActivityManager.activeCount = 0
        ActivityManager.backAppPendingAction = null
        ActivityManager.hotLaunch = false
        ShowAds.showTimeList.clear()
        AdController.adSetting = null
    }
}
