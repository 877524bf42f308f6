/*
 * Shows the outcome of a VPN connect or disconnect chosen by the "type" extra, with the chosen
 * server's flag, a rating bar and a native ad. initData logs a Firebase event, loads the flag and
 * picks the success or failure panel. Each resume then tries to show the result native ad after a
 * short delay.
 */
package com.solvevex.bibibi.fand.ui.vpn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.ads.ShowAds
import com.solvevex.bibibi.fand.base.CustomActivity
import com.solvevex.bibibi.fand.databinding.ActivityReport4Binding
import com.solvevex.bibibi.fand.tools.basetools.CustomTools
import com.solvevex.bibibi.fand.tools.basetools.isVisible
import com.solvevex.bibibi.fand.vm.MainViewModel
import com.solvevex.bibibi.fand.weight.utils.FirebaseUtils
import com.solvevex.bibibi.fand.weight.utils.VpnUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Report4Activity : CustomActivity<MainViewModel, ActivityReport4Binding>() {

    override fun initView() {
        immersion(isDarkColor = false, isFullStatue = true)
    }

    override fun initData() {
        FirebaseUtils.fireBase("finalTrue")
        initIcon()
        // Hands VpnUtils to the layout's data binding variable so the layout can read from it.
        binding.vpn = VpnUtils
        // Null when the intent has no extras, which matches no branch; with extras but no "type"
        // key, getInt returns 0, the success case.
        val type = intent.extras?.getInt("type")
        when (type) {
            0 -> {
                FirebaseUtils.fireBase("finalTrue")
                isVisible(binding.report4SuccessView)
            }

            // Disconnect and failed connect share the failure panel and differ only in icon and
            // text.
            1 -> {
                FirebaseUtils.fireBase("finalDisTrue")
                isVisible(binding.report4FailView)
                binding.report4FailIcon.setImageResource(R.drawable.re_s)
                binding.report4Hin1.text = getString(R.string.disconnect)
            }

            2 -> {
                isVisible(binding.report4FailView)
                binding.report4FailIcon.setImageResource(R.drawable.re_f)
                binding.report4Hin1.text = getString(R.string.connect_failed)
            }
        }
    }

    override fun startObserve() {
        binding.report4Bar.setOnRatingChangeListener {
            // Only ratings of 4 or more call CustomTools.actionIntent.
            if (it >= 4f) {
                CustomTools.actionIntent(this)
            }
        }
        binding.report4Try.setOnClickListener {
            finish()
        }
    }

    // Looks up the country flag in R.mipmap by lower-cased country code
    private fun initIcon() {
        val code = VpnUtils.choosed.code
        // A blank code falls back to m_icon.
        if (code.isBlank()) {
            binding.report4Icon.setImageResource(R.drawable.m_icon)
        } else {
            val drawName = code.lowercase()
            // The "do" code uses the "df" resource
            if (drawName == "do") {
                try {
                    val clazz = Class.forName("$packageName.R\$mipmap")
                    val field = clazz.getField("df")
                    val rId = field.getInt(field)
                    binding.report4Icon.setImageResource(rId)
                } catch (e: Exception) {
                    binding.report4Icon.setImageResource(R.drawable.m_icon)
                }
            } else {
                try {
                    // R$mipmap is looked up at run time so any code maps to the field of the same
                    // name; for example "US" becomes field us, and a missing field throws and
                    // falls back to m_icon.
                    val clazz = Class.forName("$packageName.R\$mipmap")
                    val field = clazz.getField(drawName)
                    // The field is static, so the object passed to getInt is ignored.
                    val rId = field.getInt(field)
                    binding.report4Icon.setImageResource(rId)
                } catch (e: Exception) {
                    binding.report4Icon.setImageResource(R.drawable.m_icon)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen tries the ad again.
        initNative()
    }

    private fun initNative() {
        lifecycleScope.launch {
            delay(500)
            // After the 500 ms wait, the ad is skipped if the screen is no longer resumed.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (ShowAds.needRefresh(AdController.NAT_RESULT)) {

                    // Wait for the load to finish before showing; a null job skips the wait.
                    AdController.NAT_RESULT.loadAd()?.join()

                    ShowAds.showLargeNative(
                        AdController.NAT_RESULT,
                        lifecycle,
                        layoutInflater,
                        binding.adReport,
                    )
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_report4
    }
}
