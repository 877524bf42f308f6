/*
 * Exercises the ad rules end to end under Robolectric. It covers how a remote config JSON becomes
 * per-placement ad id lists, the daily show and click caps, the review and radical placement
 * lists, the anomaly block window, and when interstitial and native ads may show. It also covers
 * the background job that ends the VPN and the splash that opens on a return from the background.
 * Each test writes state straight into ShareHelper or AdController and then asserts. The base
 * class's reset runs after every test, so counters and settings set here do not reach the next
 * test.
 */
package com.solvevex.bibibi.fand.ui

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.ads.AdSetting
import com.solvevex.bibibi.fand.ads.FastParse
import com.solvevex.bibibi.fand.ads.ShowAds
import com.solvevex.bibibi.fand.bean.ConfigBean
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import com.solvevex.bibibi.fand.ui.launch.Launch4Activity
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity
import com.solvevex.bibibi.fand.vm.MainViewModel
import com.solvevex.bibibi.fand.weight.utils.TimeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AdRulesTest : RobolectricBase() {

    /**
     * Gson maps JSON keys onto ConfigBean members by name, so the test JSON must use the bean's
     * exact field names.
     */
    private fun config(json: String): ConfigBean = Gson().fromJson(json, ConfigBean::class.java)

    /**
     * Shared id pool reused by several configs below. Priorities are JSON strings, and the parser
     * turns them into numbers.
     */
    private val ids = """"ads_id":{"inter":[{"id":"i1","priority":"3"},{"id":"i2","priority":"1"}],"native":[{"id":"n1","priority":"2"}]}"""

    @Test
    fun fastParseSharedAndSeparateModes() {
        // No isSeparate key, so the placements named in all_ads draw on the shared ads_id pool.
        val shared = config("""{$ids,"all_ads":["loading_inter","vpn_native"]}""")
        val sharedIds = FastParse.getAds(shared, FastParse.getAdsSetting(shared))!!
        // Only i1 is assigned to loading_inter, even though the pool holds two inter ids.
        assertEquals(listOf("i1"), sharedIds["loading_inter"]!!.map { it.id })
        assertEquals(listOf("n1"), sharedIds["vpn_native"]!!.map { it.id })
        // A placement absent from all_ads still gets a key in the result, holding an empty list,
        // so callers can index it with !! safely.
        assertTrue(sharedIds["vpn_inter"]!!.isEmpty())
        val nativeOnly = config("""{"ads_id":{"native":[{"id":"n1","priority":"2"}]},"all_ads":["vpn_native"]}""")
        // The priority string "2" comes out as the numeric sortId 2.
        assertEquals(listOf(2), FastParse.getAds(nativeOnly, FastParse.getAdsSetting(nativeOnly))!!["vpn_native"]!!.map { it.sortId })

        // With isSeparate true, ids come from separate_ads_id, grouped by their code. The shared
        // ads_id pool is then not used.
        val separate = config("""{"isSeparate":true,$ids,"all_ads":["vpn_inter","result_native"],
            "separate_ads_id":[{"id":"a","priority":"2","code":"vpn_inter"},{"id":"b","priority":"1","code":"vpn_inter"},
            {"id":"c","priority":"1","code":"result_native"}]}""")
        val separateIds = FastParse.getAds(separate, FastParse.getAdsSetting(separate))!!
        // Within one code the ids are ordered by ascending priority: b (1) before a (2).
        assertEquals(listOf("b", "a"), separateIds["vpn_inter"]!!.map { it.id })
        assertEquals(listOf("c"), separateIds["result_native"]!!.map { it.id })
        // loading_inter ends up empty although the shared pool has inter ids, which shows that
        // separate mode ignores ads_id.
        assertTrue(separateIds["loading_inter"]!!.isEmpty())
    }

    @Test
    fun dailyCapsResetWhenTheDayChanges() {
        // Caps of 2 shows and 1 click per day, with no placements listed.
        AdController.init(config("""{"show":2,"click":1,$ids,"all_ads":[]}"""))
        assertFalse(AdController.isAdLimited())
        AdController.adShow(AdController.INT_VPN)
        assertFalse(AdController.isAdLimited())
        AdController.adShow(AdController.INT_VPN)
        // The second show reaches the cap of 2.
        assertTrue(AdController.isAdLimited())
        // Re-running init on the same day keeps the counts, so the limit still holds.
        AdController.init(AdController.remoteConfigBean)
        assertTrue(AdController.isAdLimited())
        // A stored day key that is not today's makes the next init zero the counters.
        ShareHelper.adsTime = "2000-1"
        AdController.init(AdController.remoteConfigBean)
        assertFalse(AdController.isAdLimited())
        // One click alone reaches the click cap of 1, even with zero shows counted.
        AdController.adClick(AdController.NAT_VPN)
        assertTrue(AdController.isAdLimited())
    }

    @Test
    fun reviewListNeverLoadsAndRadicalListNeedsReferrerOne() {
        // review_model names placements that are always limited. radical_model names placements
        // that stay limited until ShareHelper.radicalModel is 1.
        AdController.init(config("""{"review_model":["vpn_inter"],"radical_model":["result_native"]}"""))
        assertTrue(AdController.isReviewAdLimited("vpn_inter"))
        assertFalse(AdController.isReviewAdLimited("result_native"))
        assertTrue(AdController.isAuditAdLimited("result_native"))
        assertFalse(AdController.isAuditAdLimited("vpn_inter"))
        // Setting radicalModel to 1 lifts only the radical block. The review block on vpn_inter
        // stays.
        ShareHelper.radicalModel = 1
        assertFalse(AdController.isAuditAdLimited("result_native"))
        assertTrue(AdController.isReviewAdLimited("vpn_inter"))
    }

    @Test
    fun anomalyBlocksAdsForTwoHours() {
        ShareHelper.anomaly = true
        // A limit stamped just now falls inside the block window.
        ShareHelper.limitTime = System.currentTimeMillis()
        assertTrue(AdController.isAnomalyTime())
        // 7_200_000 ms is two hours. A stamp that old is out of the window, and the check also
        // clears the anomaly flag as a side effect.
        ShareHelper.limitTime = System.currentTimeMillis() - 7_200_000
        assertFalse(AdController.isAnomalyTime())
        assertFalse(ShareHelper.anomaly)
    }

    @Test
    fun interstitialShowsOnlyWhenResumedAndNativeBindsItsClickZone() {
        // The activity is only created, not started or resumed, so its lifecycle is below RESUMED.
        val controller = Robolectric.buildActivity(Main4Activity::class.java).create()
        val main = controller.get()
        AppStart.idle(100)
        var closed = 0
        // Before resume, showInter runs the close callback at once (closed becomes 1) and does not
        // count a show.
        ShowAds.showInter(AdController.INT_VPN, main, main.lifecycle) { closed++ }
        assertEquals(1, closed)
        assertEquals(0, ShareHelper.showAds)
        // Once the activity is resumed and an ad is loaded, the show is counted straight away.
        controller.start().resume()
        AdController.INT_VPN.loadAd()
        AppStart.idle(100)
        ShowAds.showInter(AdController.INT_VPN, main, main.lifecycle) { closed++ }
        assertEquals(1, ShareHelper.showAds)
        AppStart.idle(100)
        // The close callback arrives only after idling, not during the showInter call.
        assertEquals(2, closed)

        // With the fourth AdSetting argument true, the native's call-to-action is bound to the
        // larger click_view zone.
        AdController.adSetting = AdSetting(10, 10, 3600, true, false)
        AdController.NAT_RESULT.loadAd()
        AppStart.idle(100)
        assertTrue(ShowAds.showLargeNative(AdController.NAT_RESULT, main.lifecycle, main.layoutInflater, main.binding.adMain4))
        val adView = main.binding.adMain4.findViewById<NativeAdView>(R.id.large_ads_view)
        assertEquals(R.id.click_view, adView.callToActionView!!.id)
        assertEquals("Test native ad", (adView.headlineView as android.widget.TextView).text)

        // With the same flag false, the call-to-action falls back to the tv_action button.
        AdController.adSetting = AdSetting(10, 10, 3600, false, false)
        AdController.NAT_RESULT.loadAd()
        AppStart.idle(100)
        assertTrue(ShowAds.showLargeNative(AdController.NAT_RESULT, main.lifecycle, main.layoutInflater, main.binding.adMain4))
        assertEquals(R.id.tv_action, main.binding.adMain4.findViewById<NativeAdView>(R.id.large_ads_view).callToActionView!!.id)
        // Driving the lifecycle to destroy keeps this activity from lingering into the reset.
        controller.pause().stop().destroy()
    }

    @Test
    fun timeServiceEndsWhenBackReschedulesWhileAwayAndStopsTheVpnAfterTenMinutes() {
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The job service is driven by hand through onStartJob, rather than through the scheduler
        // firing it.
        val service = Robolectric.setupService(TimeService::class.java)

        // The user has just left and the main screen is in front, so the job ends without
        // scheduling a follow-up.
        ShareHelper.backTime = System.currentTimeMillis()
        val main = AppStart.launch(Intent(app, Main4Activity::class.java))
        scheduler.cancelAll()
        service.onStartJob(null)
        assertTrue(scheduler.allPendingJobs.isEmpty())
        // Stopping every screen puts the app in the background, which schedules job 1 with a 1000
        // ms minimum latency and persistence.
        AppStart.stopAll()

        val job = scheduler.allPendingJobs.single()
        assertEquals(1, job.id)
        assertEquals(1000, job.minLatencyMillis)
        assertTrue(job.isPersisted)
        scheduler.cancelAll()
        ShareHelper.backTime = System.currentTimeMillis()
        // While the app is away and under ten minutes have passed, each run schedules job 1 again.
        service.onStartJob(null)
        assertEquals(1, scheduler.allPendingJobs.single().id)

        // Starts a real service run with a blank profile, so there is a connection for the job to
        // stop.
        Core.switchProfile(ProfileManager.createProfile(Profile()).id)
        Core.startService()
        AppStart.idle(10)
        MainViewModel.isConnected = true
        scheduler.cancelAll()
        // backTime set 10 × 60 × 1000 = 600,000 ms in the past reaches the ten-minute mark.
        ShareHelper.backTime = System.currentTimeMillis() - 10 * 60 * 1000L
        service.onStartJob(null)
        // The service stops asynchronously, so this polls for up to 100 rounds of a 20 ms sleep
        // plus 10 ms of idling.
        repeat(100) {
            if (ShadowsocksConnection.state == BaseService.State.Stopped) return@repeat
            Thread.sleep(20)
            AppStart.idle(10)
        }
        assertEquals(BaseService.State.Stopped, ShadowsocksConnection.state)
        assertTrue(scheduler.allPendingJobs.isEmpty())
        // Besides stopping the VPN, the job schedules nothing more and destroys the main screen.
        assertTrue(main.isDestroyed)
    }

    @Test
    fun returningFromTheBackgroundWithAdModeOnOpensTheSplash() {
        // setup() carries the activity through create, start and resume.
        val controller = Robolectric.buildActivity(Main4Activity::class.java).setup()
        ShareHelper.adsModel = true
        // Counts the show events logged before the trip to the background, so that only new ones
        // are compared.
        val shows = events().count { it == "roseShow" }
        controller.pause().stop()
        // A pause/stop followed by start stands for returning from the background. With adsModel
        // on, this opens Launch4Activity and logs roseRe.
        controller.start()
        assertEquals(Launch4Activity::class.java.name, AppStart.nextStarted()!!.component!!.className)
        assertTrue(events().contains("roseRe"))
        controller.resume()
        // Resuming after the return logs no extra roseShow.
        assertEquals(shows, events().count { it == "roseShow" })
        controller.pause().stop().destroy()
    }
}
