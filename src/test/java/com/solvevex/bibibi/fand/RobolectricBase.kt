package com.solvevex.bibibi.fand

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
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
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService

/**
 * Robolectric keeps the app's objects between tests of one run: each test takes its screens down
 * and leaves the process as a new install would find it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RobolectricBase {

    val app get() = AppStart.app

    /**
     * Idles the main looper while work on other threads (pings, HTTP) runs in real time, until the
     * condition holds.
     */
    fun awaitUntil(condition: () -> Boolean) {
        // Up to 600 rounds of a 20 ms real sleep and 50 ms of looper time, so about 12 s of wall
        // clock and 30 s of main-looper time before it fails.
        repeat(600) {
            if (condition()) return
            Thread.sleep(20)
            AppStart.idle(50)
        }
        throw AssertionError("condition not met")
    }

    /** The next screen that the app starts; the system's VPN consent screen (no component) is passed over. */
    fun awaitNextScreen(): Intent {
        var next: Intent? = null
        // A started intent with no component is dropped and the wait goes on, so the test gets the
        // first screen that names a class.
        awaitUntil { next = AppStart.nextStarted()?.takeIf { it.component != null }; next != null }
        return next!!
    }

    /** Makes an app store answer the store's market:// link for this app; returns that link. */
    fun installStore(): Intent {
        // The link is built from this app's package name, so it matches what the app asks the
        // store to open.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "Store" }
        })
        return store
    }

    /** Names of the analytics events logged so far. */
    fun events(): List<String> =
        ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(' ') }

    /** The VPN consent was given earlier; a test that wants the consent screen sets a result itself. */
    @Before
    fun consentGiven() = ShadowVpnService.setPrepareResult(null)

    @After
    fun resetProcess() {
        // Screens and the service stop first and the looper idles, so work they post runs before
        // the state below is reset.
        AppStart.stopAll()
        Core.stopService()
        AppStart.idle(10)
        AppPreference.instance.clear()
        Firebase.remoteConfig.serverValues.clear()
        // The chosen server goes back to the smart entry rather than to null, as a fresh start
        // would have it.
        VpnUtils.choosed = VpnUtils.getSmartServer()
        MainViewModel.isConnected = false
        // These statics outlive the test's activities and would carry counts, pending actions and
        // ad settings into the next test.
        ActivityManager.activeCount = 0
        ActivityManager.backAppPendingAction = null
        ActivityManager.hotLaunch = false
        ShowAds.showTimeList.clear()
        AdController.adSetting = null
    }
}
