/*
 * Drives the main VPN screen and the report screen through the app's real flows. A tap on the main
 * button runs a connect that picks an answering server, builds the Shadowsocks profile, and then
 * opens Report4Activity with type 0 for success. Type 1 is used after a confirmed disconnect and
 * type 2 after a failure. The tests also cover the VPN consent round trip, the location permission
 * gate, the no-network toast and the report's store rating. A final test checks the private
 * weighted server pick through reflection. awaitNextScreen waits for the report intent while the
 * connect runs on real threads.
 */
package com.solvevex.bibibi.fand.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.github.shadowsocks.Core
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.bean.ServerBean
import com.solvevex.bibibi.fand.ui.vpn.Main4Activity
import com.solvevex.bibibi.fand.ui.vpn.Report4Activity
import com.solvevex.bibibi.fand.vm.MainViewModel
import com.solvevex.bibibi.fand.weight.utils.VpnUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

class MainTest : RobolectricBase() {

    private fun openMain() = AppStart.launch(Intent(app, Main4Activity::class.java)) as Main4Activity

    /**
     * Returns the resource id the ImageView's drawable was created from, so flags can be compared
     * as resource ids.
     */
    private fun flagOf(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Connects and opens the resulting success report (type 0). Tests use it when they need a
     * connected state.
     */
    private fun connect(main: Main4Activity): Report4Activity {
        main.binding.main4Show.performClick()
        val report = awaitNextScreen()
        assertEquals(0, report.getIntExtra("type", -1))
        return AppStart.launch(report) as Report4Activity
    }

    @Test
    fun connectPicksAnAnsweringServerAndOpensTheSuccessReport() {
        val main = openMain()
        // 600 ms of idling is enough for the test native ad to load into the main ad slot.
        AppStart.idle(600)
        assertEquals("Test native ad", main.binding.adMain4.findViewById<TextView>(R.id.tv_headline).text)

        main.binding.main4Show.performClick()
        AppStart.idle(10)
        assertEquals("CONNECTING", main.binding.main4Hint.text)
        main.binding.main4Server.performClick()
        // Tapping the server picker while connecting only shows a wait toast.
        assertEquals(main.getString(R.string.connecting_wait), ShadowToast.getTextOfLatestToast())
        // Back is consumed during the connect and does not close the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(main.isFinishing)

        val intent = awaitNextScreen()
        assertEquals(0, intent.getIntExtra("type", -1))
        val chosen = VpnUtils.choosed
        // The chosen server is one of the three in the bundled list, depending on which of them
        // answers.
        assertTrue(chosen.name in listOf("United States", "Japan", "Dominican Republic"))
        assertEquals("CONNECTED", main.binding.main4Hint.text)
        assertEquals(chosen.name, main.binding.main4CountryName.text)
        // Maps country codes to flag resources. DO uses the df mipmap.
        val flag = mapOf("US" to R.mipmap.us, "JP" to R.mipmap.jp, "DO" to R.mipmap.df)[chosen.code]
        assertEquals(flag, flagOf(main.binding.main4CountryIcon))
        assertTrue(MainViewModel.isConnected)
        val profile = Core.selected!!
        // Host and name come from the chosen server. Method and password come from the config's
        // setting block.
        assertEquals(listOf(chosen.ip, chosen.name, "chacha20-ietf-poly1305", "local-test-password"),
            listOf(profile.host, profile.name, profile.method, profile.password))
        // The remote port is one of the two ports the config offers.
        assertTrue(profile.remotePort in listOf(8388, 8389))
        assertTrue(events().containsAll(listOf("connectrose", "connectroseTrue")))

        val report = AppStart.launch(intent) as Report4Activity
        assertTrue(report.binding.report4SuccessView.isShown)
        assertEquals(chosen.name, (report.binding.report4SuccessView.getChildAt(1) as TextView).text)
        assertEquals(flag, flagOf(report.binding.report4Icon))
        assertEquals("Connect Report", report.findViewById<TextView>(R.id.title_text).text)
        AppStart.idle(600)
        assertEquals("Test native ad", report.binding.adReport.findViewById<TextView>(R.id.tv_headline).text)
    }

    @Test
    fun disconnectAsksFirstThenStopsAndOpensItsReport() {
        val main = openMain()
        connect(main)
        // While connected, the main button opens a confirmation dialog instead of disconnecting.
        main.binding.main4Show.performClick()
        main.findViewById<android.view.View>(R.id.disconnect4_close).performClick()
        // After Close, the state stays CONNECTED even 3 s later.
        AppStart.idle(3_000)
        assertEquals("CONNECTED", main.binding.main4Hint.text)

        main.binding.main4Show.performClick()
        main.findViewById<android.view.View>(R.id.disconnect4_ok).performClick()
        // Confirming logs the disconnect event before the state changes.
        assertTrue(events().contains("unconnectrose"))
        AppStart.idle(10)
        assertEquals("DISCONNECTING", main.binding.main4Hint.text)
        val intent = awaitNextScreen()
        // A disconnect report uses type 1.
        assertEquals(1, intent.getIntExtra("type", -1))
        assertEquals("CONNECT", main.binding.main4Hint.text)
        assertEquals(main.getString(R.string.start_server_3), main.binding.main4CountryName.text)
        // The name and icon fall back to the defaults shown when no server is chosen.
        assertEquals(R.drawable.m_icon, flagOf(main.binding.main4CountryIcon))
        assertFalse(MainViewModel.isConnected)

        val report = AppStart.launch(intent) as Report4Activity
        assertTrue(report.binding.report4FailView.isShown)
        // A type 1 report shows the fail view with the re_s icon and the disconnect text.
        assertEquals(R.drawable.re_s, flagOf(report.binding.report4FailIcon))
        assertEquals(report.getString(R.string.disconnect), report.binding.report4Hin1.text)
    }

    @Test
    fun connectWaitsForTheVpnConsent() {
        // A non-null prepare result means consent is still needed, so main launches this intent
        // for a result.
        ShadowVpnService.setPrepareResult(Intent("vpn.consent"))
        val main = openMain()
        main.binding.main4Show.performClick()
        val consent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("vpn.consent", consent.action)
        // A cancelled consent leaves the screen at CONNECT and logs rosePer.
        shadowOf(main).receiveResult(consent, Activity.RESULT_CANCELED, null)
        AppStart.idle(100)
        assertEquals("CONNECT", main.binding.main4Hint.text)
        assertTrue(events().contains("rosePer"))
        ShadowVpnService.setPrepareResult(null)
        main.binding.main4Show.performClick()
        AppStart.idle(10)
        assertEquals("CONNECTING", main.binding.main4Hint.text)
        // Waits for the report so the connect finishes before the reset runs.
        awaitNextScreen()
    }

    @Test
    fun locationButtonConnectsOnceEveryPermissionIsGranted() {
        val main = openMain()
        main.binding.main4Location.performClick()
        // An empty permission result means nothing was granted, so no connect starts.
        main.onRequestPermissionsResult(shadowOf(main).lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        AppStart.idle(10)
        assertEquals("CONNECT", main.binding.main4Hint.text)
        // With all three permissions already granted, the location button starts a connect
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE)
        main.binding.main4Location.performClick()
        AppStart.idle(10)
        assertEquals("CONNECTING", main.binding.main4Hint.text)
        awaitNextScreen()
    }

    @Test
    fun noNetworkShowsAToastAndStaysAtConnect() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the connect stop before it starts, so connectrose is never
        // logged.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = openMain()
        main.binding.main4Show.performClick()
        AppStart.idle(100)
        assertEquals(main.getString(R.string.vpn_no_network), ShadowToast.getTextOfLatestToast())
        assertEquals("CONNECT", main.binding.main4Hint.text)
        assertFalse(events().contains("connectrose"))
    }

    @Test
    fun noServerAnsweringFailsAndOpensTheFailureReport() {
        // A host under the reserved .invalid domain never resolves, so no server answers.
        VpnUtils.choosed = ServerBean(9, "no-such-host.invalid", "Nowhere", "XX", 1, false)
        val main = openMain()
        main.binding.main4Show.performClick()
        val intent = awaitNextScreen()
        // A failed connect uses type 2, and its report shows the re_f icon.
        assertEquals(2, intent.getIntExtra("type", -1))
        assertEquals(main.getString(R.string.connect_failed), ShadowToast.getTextOfLatestToast())
        assertEquals("CONNECT", main.binding.main4Hint.text)

        val report = AppStart.launch(intent) as Report4Activity
        assertEquals(R.drawable.re_f, flagOf(report.binding.report4FailIcon))
        assertEquals(report.getString(R.string.connect_failed), report.binding.report4Hin1.text)
    }

    @Test
    fun reportRatingOfFourOrMoreOpensTheStoreAndTryCloses() {
        val store = installStore()
        val report = AppStart.launch(Intent(app, Report4Activity::class.java).putExtra("type", 0)) as Report4Activity
        // The empty-star tint must reach a contrast ratio of at least 3 against the page colour
        // and differ from the filled tint.
        val emptyStar = report.binding.report4Bar.progressBackgroundTintList!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(emptyStar, report.getColor(R.color.page)) >= 3)
        assertNotEquals(emptyStar, report.binding.report4Bar.progressTintList!!.defaultColor)
        // A rating of 3 starts nothing. A rating of 4 opens the store link registered by
        // installStore.
        report.binding.report4Bar.rating = 3f
        assertNull(AppStart.nextStarted())
        report.binding.report4Bar.rating = 4f
        assertEquals(store.data, AppStart.nextStarted()!!.data)
        report.binding.report4Try.performClick()
        assertTrue(report.isFinishing)
    }

    @Test
    fun weightedPickSkipsZeroWeightsFallsBackToUniformAndFailsOnEmpty() {
        // Reflection reaches the private getWeightServer(MutableList).
        val pick = MainViewModel::class.java.getDeclaredMethod("getWeightServer", MutableList::class.java)
            .apply { isAccessible = true }
        val model = MainViewModel()
        val zero = ServerBean(1, "127.0.0.1", "Zero", "US", 0, false)
        val heavy = ServerBean(2, "127.0.0.2", "Heavy", "JP", 5, false)
        // A weight of 0 is never drawn: Heavy (weight 5) wins all 20 draws.
        repeat(20) { assertEquals(heavy, pick.invoke(model, mutableListOf(zero, heavy))) }
        // When every weight is 0, the pick still returns a server instead of null.
        assertNotNull(pick.invoke(model, mutableListOf(zero, ServerBean(3, "127.0.0.3", "Zero too", "DO", 0, false))))
        // An empty list gives null.
        assertNull(pick.invoke(model, mutableListOf<ServerBean>()))
    }
}
