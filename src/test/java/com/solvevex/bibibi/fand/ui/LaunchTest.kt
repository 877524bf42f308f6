/*
 * Tests the splash screen and how remote config is loaded. The splash logs its start events, fills
 * the server list and opens Main4Activity exactly once after loading. If it is backgrounded, it
 * waits until it is started again. PullAdUtils.initRemoteConfig reads Base64 JSON from Firebase
 * Remote Config. A value that parses is kept and cached in ShareHelper. A value that does not
 * parse falls back to the last good cached copy, or to the bundled config when no copy exists. A
 * remote ads config with isReview true turns ShareHelper.adsModel off.
 */
package com.solvevex.bibibi.fand.ui

import android.util.Base64
import android.view.KeyEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.databinding.ActivityLaunch4Binding
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import com.solvevex.bibibi.fand.ui.launch.Launch4Activity
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity
import com.solvevex.bibibi.fand.weight.utils.PullAdUtils
import com.solvevex.bibibi.fand.weight.utils.VpnUtils
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class LaunchTest : RobolectricBase() {

    /**
     * Remote values are Base64 of UTF-8 JSON. NO_WRAP keeps the encoding on one line, so cached
     * strings can be compared as equal.
     */
    private fun base64(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    @Test
    fun splashLoadsAndOpensTheMainScreenOnce() {
        // The launcher intent, so the splash starts the way a tap on the app icon would.
        val splash = AppStart.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as Launch4Activity
        assertEquals(Locale.getDefault().country, ShareHelper.country)
        // These three events are expected in exactly this order. Other events are filtered out.
        assertEquals(listOf("fast_1", "roseYi", "roseLe"), events().filter { it in setOf("fast_1", "roseYi", "roseLe") })
        // United States is the first entry of the bundled server list.
        assertEquals("United States", VpnUtils.getAllServerList()[0].name)
        // 16 s of idling is enough for the splash to finish loading. The progress bar reaches at
        // least 60 by then.
        AppStart.idle(16_000)
        assertTrue((splash.binding as ActivityLaunch4Binding).progress.progress >= 60)
        assertEquals(Main4Activity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        // The second poll is null, which proves the main screen was opened only once.
        assertNull(AppStart.nextStarted())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun backDoesNothingAndABackgroundedSplashWaitsForTheReturn() {
        // Started but never resumed. The later stop stands for the app going to the background.
        val controller = Robolectric.buildActivity(Launch4Activity::class.java).create().start()
        val splash = controller.get()
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(splash.isFinishing)
        controller.stop()
        AppStart.idle(16_000)
        // While stopped, the splash opens nothing, even after 16 s.
        assertNull(AppStart.nextStarted())
        controller.start()
        // Starting the splash again opens the main screen at once, with no further wait.
        assertEquals(Main4Activity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        controller.stop().destroy()
    }

    @Test
    fun remoteValuesThatDoNotParseFallBackToTheLastGoodCopy() {
        // The vpn value is not Base64 at all. The ads value is valid Base64 of broken JSON. Both
        // must fall back.
        Firebase.remoteConfig.serverValues["vpn"] = "%%% not base64 %%%"
        Firebase.remoteConfig.serverValues["ads"] = base64("{broken json")
        AppStart.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        AppStart.idle(16_000)
        assertEquals(Main4Activity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertEquals("United States", VpnUtils.getAllServerList()[0].name)
        // The bundled ads config lists 4 placements in all_ads.
        assertEquals(4, PullAdUtils.getAdsInfo()!!.all_ads.size)

        val good = base64("""{"configs":[{"host":"127.0.0.9","name":"Good","code":"JP","weight":1}],
            "setting":{"password":"p","method":"m","port":[1]}}""")
        Firebase.remoteConfig.serverValues["vpn"] = good
        // A good value is parsed and stored as the cache.
        PullAdUtils.initRemoteConfig()
        Firebase.remoteConfig.serverValues["vpn"] = base64("{broken json")
        // A broken value arriving after a good one leaves both the parsed bean and the cache on
        // the good copy.
        PullAdUtils.initRemoteConfig()
        assertEquals("Good", PullAdUtils.getServerInfoBean()!!.configs[0].name)
        assertEquals(good, ShareHelper.remoteVpn)
    }

    @Test
    fun configRulesCacheOverAssetRemoteOverCacheReviewTurnsAdsOff() {
        // A cached VPN config takes precedence over the bundled asset when Remote Config holds no
        // vpn value.
        ShareHelper.remoteVpn = base64("""{"configs":[{"host":"127.0.0.9","name":"Cached","code":"JP","weight":1}],
            "setting":{"password":"p","method":"m","port":[1]}}""")
        PullAdUtils.initRemoteConfig()
        assertEquals("Cached", PullAdUtils.getServerInfoBean()!!.configs[0].name)
        // The ads side still comes from the bundled asset, and ad mode stays off.
        assertEquals(4, PullAdUtils.getAdsInfo()!!.all_ads.size)
        assertFalse(ShareHelper.adsModel)

        // A parsable remote ads value with isReview false replaces the ads config, is cached, and
        // turns ad mode on.
        val remoteAds = base64("""{"show":1,"click":1,"isReview":false,"all_ads":["vpn_inter"]}""")
        Firebase.remoteConfig.serverValues["ads"] = remoteAds
        PullAdUtils.initRemoteConfig()
        AppStart.idle(100)
        assertEquals(listOf("vpn_inter"), PullAdUtils.getAdsInfo()!!.all_ads)
        assertEquals(remoteAds, ShareHelper.remoteAds)
        assertTrue(ShareHelper.adsModel)

        // isReview true turns ad mode off again.
        Firebase.remoteConfig.serverValues["ads"] = base64("""{"isReview":true,"all_ads":[]}""")
        PullAdUtils.initRemoteConfig()
        AppStart.idle(100)
        assertFalse(ShareHelper.adsModel)
    }
}
