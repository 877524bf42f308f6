/*
 * Looks up the device's region and shows it as text and on a map, giving up after 10 seconds.
 * initData and the refresh button each show loading, start countDown and call
 * RegionUtils.checkRegion with this activity as listener. onSuccess or onFailure sets location,
 * which the timeout checks before it reports failure. A successful result also adds a
 * SupportMapFragment to location_map and marks the coordinates.
 */
package com.solvevex.bibibi.fand.ui.other

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.base.CustomActivity
import com.solvevex.bibibi.fand.bean.RegionBean
import com.solvevex.bibibi.fand.databinding.ActivityLocation4Binding
import com.solvevex.bibibi.fand.tools.basetools.setOutline
import com.solvevex.bibibi.fand.tools.basetools.toastShort
import com.solvevex.bibibi.fand.vm.CustomViewModel
import com.solvevex.bibibi.fand.weight.utils.RegionListener
import com.solvevex.bibibi.fand.weight.utils.RegionUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class Location4Activity : CustomActivity<CustomViewModel, ActivityLocation4Binding>(), RegionListener {

    /**
     * Whole seconds elapsed in the current timeout window; countDown resets it to 0, and reaching
     * 10 ends the window.
     */
    private var count = 0
    /**
     * Set true by either callback and back to false on refresh; the timeout reports failure only
     * while it is still false.
     */
    private var location = false

    override fun initView() {
        immersion(isDarkColor = false, isFullStatue = true)
        setOutline(binding.locationMap, 30F)
    }

    override fun initData() {
        showLoading()
        countDown()
        RegionUtils.checkRegion(this)
    }

    override fun startObserve() {
        binding.location4Back.setOnClickListener {
            finish()
        }
        binding.location4Refresh.setOnClickListener {
            showLoading()
            // Cleared so the new timeout window judges only the new check, not a result left from
            // the previous one.
            location = false
            countDown()
            RegionUtils.checkRegion(this)
        }
    }

    // Gives up after 10 seconds if no region result has arrived
    private var countJob: Job? = null

    private fun countDown() {
        // A refresh replaces the running window instead of sharing count with it, so each check
        // gets a fresh 10 seconds.
        countJob?.cancel()
        count = 0
        countJob = lifecycleScope.launch {
            while (isActive) {
                // Each pass waits one second, so count reaches 10 after about 10 seconds.
                delay(1000)
                count++
                if (count == 10) {
                    // If a callback already answered, it has dismissed the loading dialog itself,
                    // so the timeout only stops.
                    if (!location) {
                        RegionUtils.removeListener()
                        dismissLoading()
                        toastShort(this@Location4Activity, "Loading failed~")
                    }
                    count = 0
                    // Cancels this coroutine; the while check then sees isActive as false and the
                    // loop ends.
                    cancel()
                }
            }
        }
    }

    override fun onFailure() {
        // Both callbacks switch to the main thread before touching views or location.
        runOnUiThread {
            location = true
            dismissLoading()
            toastShort(this, "Loading failed~")
        }
    }

    override fun onSuccess(regionBean: RegionBean) {
        runOnUiThread {
            location = true
            dismissLoading()
            binding.locationIp.text = regionBean.query
            binding.locationLat.text = "Lat:" + regionBean.lat
            binding.locationLon.text = "Lng:" + regionBean.lon
            binding.locationCountry.text = regionBean.country
            binding.locationRegion.text = regionBean.regionName
            binding.locationCity.text = regionBean.city
            // A new map fragment is added into location_map on each success; the marker and camera
            // are set only once getMapAsync hands back the GoogleMap.
            val supportMapFragment = SupportMapFragment.newInstance()
            supportFragmentManager.beginTransaction().add(R.id.location_map, supportMapFragment)
                .commit()
            supportMapFragment.getMapAsync { googleMap ->
                googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(regionBean.lat, regionBean.lon))
                        .title("Marker")
                )

                // Centres on the same point at zoom level 6.
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            regionBean.lat, regionBean.lon
                        ), 6f
                    )
                )
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_location4
    }
}
