/*
 * Runs a VPN home screen where the menu, connect, server and location buttons and the back key
 * each check the view model's connection state before acting. Most of them route into connectVpn,
 * which asks to disconnect, disconnects, or requests VPN consent and connects. The stateData
 * observer maps each service state onto the hint text, dot animation and country flag. It uses the
 * view model's one-shot flags to pick which interstitial, if any, precedes Report4Activity.
 * startObserve reads the lateinit disconnect4Dialog at once, so initData must already have run.
 * Each resume schedules a native ad refresh.
 */
package com.solvevex.bibibi.fand.ui.vpn

import android.Manifest
import android.animation.ValueAnimator
import android.location.LocationManager
import android.net.VpnService
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.bg.BaseService
import com.lxj.xpopup.enums.PopupPosition
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.ads.ShowAds
import com.solvevex.bibibi.fand.base.CustomActivity
import com.solvevex.bibibi.fand.databinding.ActivityMain4Binding
import com.solvevex.bibibi.fand.tools.basetools.isGone
import com.solvevex.bibibi.fand.tools.basetools.isVisible
import com.solvevex.bibibi.fand.tools.basetools.toastShort
import com.solvevex.bibibi.fand.vm.MainViewModel
import com.solvevex.bibibi.fand.weight.dialog.Disconnect4Dialog
import com.solvevex.bibibi.fand.weight.dialog.Menu4Dialog
import com.solvevex.bibibi.fand.weight.utils.FirebaseUtils
import com.solvevex.bibibi.fand.weight.utils.ReferrerUtils
import com.solvevex.bibibi.fand.weight.utils.VpnUtils
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Main4Activity : CustomActivity<MainViewModel, ActivityMain4Binding>() {
    private lateinit var menu4Dialog: Menu4Dialog
    private lateinit var disconnect4Dialog: Disconnect4Dialog
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the result API requires; an accepted consent screen only logs an event here.
     */
    private val permissionLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            FirebaseUtils.fireBase("rosePer1")
        }
    }
    private var animation: ValueAnimator? = null
    var locationManager: LocationManager? = null

    override fun initView() {
        immersion(false, true)
    }

    override fun initData() {
        viewModel.init(this)
        menu4Dialog = Menu4Dialog(this)
        disconnect4Dialog = Disconnect4Dialog(this)
        loadingDot()
        // The guide opens only when referrerResult is exactly 1 and no connection is up; an OK
        // result then calls connectVpn(true), which, not being connected, goes straight to the
        // consent check and connect.
        if (ReferrerUtils.referrerResult == 1 && !MainViewModel.isConnected) {
            launch(Guide4Activity::class.java) { result ->
                if (result.resultCode == RESULT_OK) {
                    connectVpn(true)
                }
            }
        }
    }

    override fun startObserve() {
        binding.main4Menu.setOnClickListener {
            menu4Dialog.showDialog(PopupPosition.Left, true)
        }
        // A true result means the user confirmed the dialog; this path passes false to disconnect,
        // unlike the server-change path in connectVpn.
        disconnect4Dialog.onListener {
            if (it) {
                FirebaseUtils.fireBase("unconnectrose")
                viewModel.disconnect(false)
            }
        }
        binding.main4Show.setOnClickListener {
            // Taps during Connecting are refused with a toast, so a new connect or disconnect is
            // not started while an attempt is in flight; the server and location buttons apply the
            // same guard.
            if (viewModel.stateData.value != BaseService.State.Connecting) {
                connectVpn(true)
            } else {
                toastShort(this, getString(R.string.connecting_wait))
            }
        }
        binding.main4Server.setOnClickListener {
            if (viewModel.stateData.value != BaseService.State.Connecting) {
                launch(Server4Activity::class.java) { result ->
                    if (result.resultCode == RESULT_OK) {
                        connectVpn(false)
                    }
                }
            } else {
                toastShort(this, getString(R.string.connecting_wait))
            }
        }
        binding.main4Location.setOnClickListener {
            if (viewModel.stateData.value != BaseService.State.Connecting) {
                // Connects only when the callback reports the permissions granted; a refusal
                // leaves the state untouched with no message.
                launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CHANGE_WIFI_STATE
                    )
                ) { granted ->
                    if (granted) {
                        connectVpn(true)
                    }
                }
            } else {
                toastShort(this, getString(R.string.connecting_wait))
            }
        }
        // The Connected branch shows ad type 0 only when isBack was set, clearing it first so a
        // repeated Connected value does not show the ad again.
        viewModel.stateData.observe(this){
            when (it) {
                BaseService.State.Connected -> {
                    vpnConnected()
                    if (viewModel.isBack) {
                        viewModel.isBack = false
                        showAd(0)
                    }
                }

                BaseService.State.Connecting -> {
                    vpnConnecting()
                }

                BaseService.State.Stopped -> {
                    // Example: isFail false and isReConnect false resets the UI, plus ad 1 if
                    // isStopped; isFail true skips the reset and shows ad 2; only isReConnect true
                    // just clears it. If both are true, only isFail is cleared, so isReConnect
                    // stays set for the next Stopped.
                    if (!viewModel.isFail && !viewModel.isReConnect) {
                        vpnDisconnect()
                        if (viewModel.isStopped) {
                            viewModel.isStopped = false
                            showAd(1)
                        }
                    } else {
                        if (viewModel.isFail) {
                            viewModel.isFail = false
                            showAd(2)
                        } else if (viewModel.isReConnect) {
                            viewModel.isReConnect = false
                        }
                    }
                }

                BaseService.State.Stopping -> {
                    vpnDisconnecting()
                }

                else -> {}
            }
        }
        // Each known error resets the screen to its disconnected look and toasts its message; any
        // other value is ignored.
        viewModel.errorData.observe(this){
            when (it) {
                viewModel.TIMEOUT -> {
                    vpnDisconnect()
                    toastShort(this, getString(R.string.timeout_))
                }

                viewModel.NO_NETWORK -> {
                    vpnDisconnect()
                    toastShort(this, getString(R.string.vpn_no_network))
                }

                viewModel.PING_FAILED -> {
                    vpnDisconnect()
                    toastShort(this, getString(R.string.connect_failed))
                }
            }
        }
    }

    /**
     * askFirst true asks before dropping a live connection through the disconnect dialog; false
     * disconnects at once, as after picking a new server, with disconnect(true) where the dialog
     * path passes false.
     */
    fun connectVpn(askFirst: Boolean) {
        if (viewModel.stateData.value == BaseService.State.Connected) {
            if (askFirst) {
                disconnect4Dialog.showDialog(false)
            } else {
                viewModel.disconnect(true)
            }
        } else {
            if (checkPermission()) {
                viewModel.connect()
            }
        }
    }

    private fun vpnConnecting() {
        // Connecting and disconnecting share one look, differing only in the hint: icon hidden,
        // dots shown, animator started.
        binding.main4Hint.text = "CONNECTING"
        isGone(binding.main4Icon)
        isVisible(binding.main4Dot)
        animation?.start()
    }

    private fun vpnConnected() {
        binding.main4Hint.text = "CONNECTED"
        isGone(binding.main4Dot)
        animation?.cancel()
        setIcon()
        // The name comes from the same VpnUtils.choosed entry whose code setIcon uses for the
        // flag.
        binding.main4CountryName.text = VpnUtils.choosed.name
    }

    private fun vpnDisconnecting() {
        binding.main4Hint.text = "DISCONNECTING"
        isGone(binding.main4Icon)
        isVisible(binding.main4Dot)
        animation?.start()
    }

    private fun vpnDisconnect() {
        binding.main4Hint.text = "CONNECT"
        isVisible(binding.main4Icon)
        isGone(binding.main4Dot)
        animation?.cancel()
        // Restores the default flag and placeholder name, so no server appears chosen.
        binding.main4CountryIcon.setImageResource(R.drawable.m_icon)
        binding.main4CountryName.text = getString(R.string.start_server_3)
    }

    private fun checkPermission(): Boolean {
        // VpnService.prepare returns null once the user has already granted VPN consent, and
        // otherwise an intent for the system consent screen.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            FirebaseUtils.fireBase("rosePer")
            permissionLaunch.launch(intent)
        }
        // True only when no consent is needed; after a consent screen the next tap connects.
        return intent == null
    }

    private fun showAd(type: Int) {
        // The callback opens Report4Activity with the type extra: 0 after connecting, 1 after a
        // user stop, 2 after a failure.
        ShowAds.showInter(AdController.INT_VPN, this@Main4Activity, lifecycle) {
            val bundle = Bundle()
            bundle.putInt("type", type)
            launch(Report4Activity::class.java, bundle)
        }
    }

    private fun setIcon() {
        if (VpnUtils.choosed.code.isNotBlank()) {
            // Root locale keeps the lowercasing independent of the device language; for example
            // code "US" looks up the mipmap field "us".
            val icon = VpnUtils.choosed.code.lowercase(Locale.ROOT)
            // "do" is a Java keyword, so that flag resource is named "df"
            if (icon == "do") {
                try {
                    // R.mipmap fields are static, so getInt ignores its receiver argument; a
                    // missing field or any other reflection failure falls back to m_icon.
                    val field = Class.forName("$packageName.R\$mipmap").getField("df")
                    binding.main4CountryIcon.setImageResource(field.getInt(field))
                } catch (e: Exception) {
                    binding.main4CountryIcon.setImageResource(R.drawable.m_icon)
                }
            } else {
                try {
                    val field = Class.forName("$packageName.R\$mipmap").getField(icon)
                    binding.main4CountryIcon.setImageResource(field.getInt(field))
                } catch (e: Exception) {
                    binding.main4CountryIcon.setImageResource(R.drawable.m_icon)
                }
            }
        } else {
            binding.main4CountryIcon.setImageResource(R.drawable.m_icon)
        }
    }

    private fun loadingDot() {
        // Animates 1 to 4 over 1000 ms: values 1, 2 and 3 print one, two and three dots padded to
        // three characters; 4 occurs only at the end of a cycle and matches no branch, so "..."
        // stays until the restart.
        val animator = ValueAnimator.ofInt(1, 4)
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            when (value) {
                1 -> {
                    binding.main4Dot.text = ".  "
                }

                2 -> {
                    binding.main4Dot.text = ".. "
                }

                3 -> {
                    binding.main4Dot.text = "..."
                }
            }
        }
        // The animator is only stored here; it is started and cancelled by the connecting,
        // connected and disconnect handlers, and cancelled when the screen is destroyed.
        animation = animator
    }

    override fun onResume() {
        super.onResume()
        initNative()
    }

    override fun onDestroy() {
        // Cancelling before super stops the infinite animator from writing into the view after the
        // screen is gone.
        animation?.cancel()
        super.onDestroy()
    }

    private fun initNative() {
        lifecycleScope.launch {
            // After the 500 ms wait the state is checked again, since the activity may have paused
            // meanwhile; the ad is only shown while resumed and when needRefresh allows it.
            delay(500)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && ShowAds.needRefresh(
                    AdController.NAT_VPN
                )
            ) {
                // When loadAd returns a job, join waits for it to finish loading before the ad is
                // shown; a null result skips the wait.
                AdController.NAT_VPN.loadAd()?.join()
                ShowAds.showLargeNative(AdController.NAT_VPN, lifecycle, layoutInflater, binding.adMain4)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main4
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The back key is always consumed: during Connecting it only toasts, otherwise it
                // finishes the activity; other keys fall through to the default handling.
                if (viewModel.stateData.value == BaseService.State.Connecting) {
                    toastShort(this, getString(R.string.connecting_wait))
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
