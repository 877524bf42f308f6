/*
 * Tests the location screen against a local MockWebServer standing in for the region lookup. The
 * lookup URL is passed in through the system property region.url, which must be set before the
 * screen launches. The screen shows a ProgressBar while a request is pending. It fills the IP,
 * coordinate and place fields from the JSON reply and hosts a map fragment. On a failed request,
 * or on no reply within ten seconds of the latest request, it shows the toast "Loading failed~".
 */
package com.solvevex.bibibi.fand.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.google.android.gms.maps.SupportMapFragment
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.ui.other.Location4Activity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LocationTest : RobolectricBase() {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own server.
     */
    private val server = MockWebServer()
    /**
     * Shaped like the lookup's JSON reply. Each field is checked against one view below.
     */
    private val reply = """{"status":"success","country":"Japan","regionName":"Tokyo","city":"Chiyoda",
        "lat":35.69,"lon":139.69,"query":"127.0.0.1"}"""

    @After
    fun stopServer() {
        // Clearing the property keeps later tests from reaching a server that has been shut down.
        System.clearProperty("region.url")
        server.shutdown()
    }

    private fun open(): Location4Activity {
        System.setProperty("region.url", server.url("/json/").toString())
        return AppStart.launch(Intent(app, Location4Activity::class.java)) as Location4Activity
    }

    /**
     * The loading indicator counts only as a ProgressBar that is a direct child of the content
     * root and is currently shown.
     */
    private fun loadingShown(screen: Location4Activity): Boolean {
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).any { content.getChildAt(it) is ProgressBar && content.getChildAt(it).isShown }
    }

    @Test
    fun replyIsShownWithTheMapAndRefreshAsksAgain() {
        // The first reply's headers are held back 1 s, so the loading indicator is still up when
        // first checked.
        server.enqueue(MockResponse().setBody(reply).setHeadersDelay(1, TimeUnit.SECONDS))
        // The refresh gets a second reply that differs only in the region, so its arrival is
        // visible on screen.
        server.enqueue(MockResponse().setBody(reply.replace("Tokyo", "Osaka")))
        val screen = open()
        assertTrue(loadingShown(screen))
        awaitUntil { screen.binding.locationIp.text == "127.0.0.1" }
        assertEquals("Lat:35.69", screen.binding.locationLat.text)
        assertEquals("Lng:139.69", screen.binding.locationLon.text)
        assertEquals("Japan", screen.binding.locationCountry.text)
        assertEquals("Tokyo", screen.binding.locationRegion.text)
        assertEquals("Chiyoda", screen.binding.locationCity.text)
        assertTrue(!loadingShown(screen))
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.location_map) is SupportMapFragment)

        screen.binding.location4Refresh.performClick()
        awaitUntil { screen.binding.locationRegion.text == "Osaka" }
        assertEquals(2, server.requestCount)
        screen.binding.location4Back.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun failedRequestShowsLoadingFailed() {
        // Starting and then shutting down leaves a URL that nothing listens on, so the request
        // fails to connect.
        server.start()
        server.shutdown()
        val screen = open()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Loading failed~" }
        assertTrue(!loadingShown(screen))
    }

    @Test
    fun noReplyWithinTenSecondsOfTheLatestAskShowsLoadingFailed() {
        // Neither request ever gets an answer, so only the timeout can end them.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val screen = open()
        AppStart.idle(5_000)
        screen.binding.location4Refresh.performClick()
        // At 11 s, the first request is past ten seconds, but the refresh at 5 s restarted the
        // timer, so no toast has appeared yet.
        AppStart.idle(6_000)
        assertNull(ShadowToast.getTextOfLatestToast())
        // 6_000 + 4_100 = 10_100 ms after the refresh, the timeout fires.
        AppStart.idle(4_100)
        assertEquals("Loading failed~", ShadowToast.getTextOfLatestToast())
        // The IP field stays empty because no reply ever arrived.
        assertEquals("", screen.binding.locationIp.text.toString())
    }
}
