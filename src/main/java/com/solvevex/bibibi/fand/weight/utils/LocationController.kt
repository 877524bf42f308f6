/*
 * Requests a network-based location fix, reverse-geocodes the first fix it receives into a cached
 * Address, notifies the registered callback and then stops updates. getLatLng and getLocale read
 * only that cached address, so they return (0.0, 0.0) or null until a fix has been geocoded. When
 * both GPS and network providers are off at construction, the system location settings screen is
 * opened, but updates are still requested right away. getIp reads the current Wi-Fi connection and
 * does not depend on location.
 */
package com.solvevex.bibibi.fand.weight.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale

class LocationController(context: Context, activity: Activity) : LocationListener {

    /**
     * Set through onLocationListener; a later registration replaces the earlier one, and it runs
     * once for each delivered fix.
     */
    private var onListener: (() -> Unit)? = null
    private var locationManager: LocationManager? = null
    private var locationProvider: String? = null
    /**
     * Reassigned on every fix while a geocoder exists, so a failed lookup overwrites an earlier
     * good address with null.
     */
    private var address: Address? = null
    private var geocoder: Geocoder? = null
    private var wifiManager: WifiManager? = null
    fun onLocationListener(onListener: () -> Unit) {
        this.onListener = onListener
    }

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Open the location settings when neither GPS nor network location is enabled
        if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager!!.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        ) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // Needed because the passed context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        refreshLocation()
        geocoder = Geocoder(context, Locale.getDefault())
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    @SuppressLint("MissingPermission")
    fun refreshLocation() {
        try {
            // Only the network provider is used, even when GPS is on. With a zero interval and
            // zero distance, every update is delivered, but onLocationChanged unregisters after
            // the first, so each call yields one fix. SecurityException from missing permission is
            // caught and only printed.
            locationProvider = LocationManager.NETWORK_PROVIDER
            locationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0,
                0.0f,
                this
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLocationChanged(location: Location) {
        LogUtils.e("===============>获取到位置信息")
        geocoder?.let {
            // Asks for at most one result; when the geocoder finds none or cannot reach its
            // service, address is null.
            address = try {
                it.getFromLocation(
                    location.latitude, location.longitude, 1
                )?.firstOrNull()
            } catch (e: IOException) {
                null
            }
            LogUtils.e("=========>" + address)
        }
        // Callers are notified even when geocoder is null, so getAddress() may still return null
        // inside the callback.
        onListener?.invoke()
        // Unregistering here is what makes refreshLocation one-shot; calling refreshLocation again
        // registers for the next fix.
        locationManager?.removeUpdates(this)
    }

    override fun onProviderEnabled(provider: String) {
        super.onProviderEnabled(provider)
        LogUtils.e("===========>" + provider)
    }

    override fun onProviderDisabled(provider: String) {
        super.onProviderDisabled(provider)
        LogUtils.e("===========>" + provider)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(
        provider: String?,
        status: Int,
        extras: Bundle?
    ) {
        super.onStatusChanged(provider, status, extras)
        LogUtils.e("=========>" + provider + "=====>" + status + "=======>" + extras)
    }

    override fun onLocationChanged(locations: MutableList<Location>) {
        // The interface's default implementation passes each location in the batch to
        // onLocationChanged(Location), so batched fixes are geocoded the same way.
        super.onLocationChanged(locations)
        LogUtils.e("===========>" + locations)
    }

    /**
     * Stops a pending request, for example when no fix has arrived yet.
     */
    fun removeListener() {
        locationManager?.removeUpdates(this)
    }

    /**
     * Re-read on every access, so getIp reflects the connection at call time.
     */
    private val info: WifiInfo?
        get() = wifiManager?.connectionInfo


    fun getIp(): String {
        if (info != null) {
            // ipAddress is an int in little-endian byte order, e.g. 0x0100A8C0 formats as
            // 192.168.0.1.
            return Formatter.formatIpAddress(info!!.ipAddress)
        }
        return "00:00:00:00"
    }

    private fun getAddress(): Address? {
        return address
    }

    fun getLatLng(): LatLng {
        return if (getAddress() != null) {

            // Coordinates come from the geocoded Address, not from the raw Location fix.
            LatLng(getAddress()!!.latitude, getAddress()!!.longitude)
        } else {
            LatLng(0.0, 0.0)
        }
    }

    /**
     * Gives country, admin area and locality in that order. Each element can still be null when an
     * address exists.
     */
    fun getLocale(): Triple<String?, String?, String?>? {
        return if (getAddress() != null) {
            Triple(
                getAddress()!!.countryName,
                getAddress()!!.adminArea,
                getAddress()!!.locality
            )
        } else {
            null
        }
    }
}
