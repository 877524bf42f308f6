/*
 * Robolectric tests of LocationController and of RxBus filtering. The controller is always built
 * with the app and an activity that was never created. Its private Geocoder is reached by
 * reflection, or Geocoder is replaced by a shadow class, to control the address lookup. The tests
 * cover a repeated fix heard once with its address and Wi-Fi IP read back, a fix with no address
 * or a failing lookup, and both providers switched off. The RxBus test checks that a receiver sees
 * only events of its own type posted after it subscribed.
 */
package com.solvevex.bibibi.fand.weight

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import com.solvevex.bibibi.fand.AppStart
import com.solvevex.bibibi.fand.RobolectricBase
import com.solvevex.bibibi.fand.event.RxBus
import com.solvevex.bibibi.fand.event.RxEvents
import com.solvevex.bibibi.fand.weight.utils.LocationController
import java.io.IOException
import java.net.InetAddress
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiInfo

class LocationControllerTest : RobolectricBase() {

    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Test
    fun oneNetworkFixIsGeocodedOnceAndTheWifiAddressFormatted() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // get() without create() gives an activity instance that has not run its lifecycle, which
        // the controller only needs as a context.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val controller = LocationController(app, activity)
        // The controller's own private geocoder is fetched so that the shadow's canned address
        // answers its lookups.
        val geocoder = LocationController::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(controller)
        shadowOf(geocoder as Geocoder).setFromLocation(listOf(Address(Locale.US).apply {
            latitude = 35.0; longitude = 139.0; countryName = "Japan"; adminArea = "Tokyo"; locality = "Chiyoda"
        }))
        // With the network provider enabled, building the controller starts no screen, unlike the
        // test where both providers are off.
        assertNull(AppStart.nextStarted())
        var heard = 0
        controller.onLocationListener { heard++ }
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 35.0; longitude = 139.0 }
        shadowOf(locationManager).simulateLocation(fix)
        AppStart.idle(10)
        // The same fix is sent twice. The listener must be told only once.
        shadowOf(locationManager).simulateLocation(fix)
        AppStart.idle(10)
        assertEquals(1, heard)
        assertEquals(35.0, controller.getLatLng().latitude, 0.0)
        assertEquals(Triple("Japan", "Tokyo", "Chiyoda"), controller.getLocale())

        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The address is set on a Robolectric WifiInfo, and getIp must return it in dotted form.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.5"))
        })
        assertEquals("127.0.0.5", controller.getIp())
    }

    private fun aFixWithNoAddressIsHeardOnce() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val controller = LocationController(app, Robolectric.buildActivity(Activity::class.java).get())
        var heard = 0
        controller.onLocationListener { heard++ }
        // A fix with no coordinates set. No address is ever given to the geocoder here, so
        // getLocale must stay null while the listener still fires once.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER))
        AppStart.idle(10)
        assertEquals(1, heard)
        assertNull(controller.getLocale())
    }

    @Test
    fun aFixWithNoAddressStillTellsTheListener() = aFixWithNoAddressIsHeardOnce()

    @Implements(Geocoder::class)
    class OfflineGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            throw IOException("no network")
    }

    @Test
    @Config(shadows = [OfflineGeocoder::class])
    fun aFixTheGeocoderCannotLookUpStillTellsTheListener() = aFixWithNoAddressIsHeardOnce()

    @Test
    fun bothProvidersOffOpenTheLocationSettings() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        LocationController(app, Robolectric.buildActivity(Activity::class.java).get())
        // With both providers disabled, building the controller must start the system location
        // settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, AppStart.nextStarted()!!.action)
    }

    @Test
    fun rxBusReceiversGetOnlyTheirTypePostedAfterSubscribing() {
        // Posted before anyone subscribes, so it must not be received.
        RxBus.post(RxEvents.Location())
        val got = mutableListOf<Any>()
        val subscription = RxBus.receive(RxEvents.Location::class.java).subscribe { got += it }
        // Of another type, so the Location receiver must filter it out.
        RxBus.post("other")
        val event = RxEvents.Location()
        RxBus.post(event)
        subscription.dispose()
        assertEquals(listOf<Any>(event), got)
    }
}
