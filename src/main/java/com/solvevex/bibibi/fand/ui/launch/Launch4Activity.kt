/*
 * Runs the launch screen: on first run it stores the device country and logs first-run events,
 * logs a cold-launch event, then starts remote config. A coroutine fills the progress bar from 0
 * to 60 over 2300 ms, then from 60 to 100 over 13500 ms while the loading interstitial loads. When
 * the ad load ends or the 15800 ms timeout passes, whichever is first, toActivity shows the
 * interstitial and then opens the main screen. The back key is swallowed so the flow cannot be
 * left midway.
 */
package com.solvevex.bibibi.fand.ui.launch

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import com.solvevex.bibibi.fand.App
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.ads.ShowAds
import com.solvevex.bibibi.fand.base.CustomActivity
import com.solvevex.bibibi.fand.databinding.ActivityLaunch4Binding
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import com.solvevex.bibibi.fand.vm.CustomViewModel
import com.solvevex.bibibi.fand.weight.utils.ActivityManager
import com.solvevex.bibibi.fand.weight.utils.FirebaseUtils
import com.solvevex.bibibi.fand.weight.utils.PullAdUtils
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class Launch4Activity : CustomActivity<CustomViewModel, ActivityLaunch4Binding>() {

    private var loadJob: Job? = null
    /**
     * Holds the second-stage animator so toActivity can end it, which jumps the bar straight to
     * 100.
     */
    var animator: ValueAnimator? = null

    override fun getLayoutResId(): Int = R.layout.activity_launch4

    override fun initView() {

        immersion(true, true)
    }

    override fun initData() {
        if (ShareHelper.country.isBlank()) {
            val country = Locale.getDefault().country
            ShareHelper.country = country
            FirebaseUtils.fireBase("fast_1")
            FirebaseUtils.fireBase("roseYi")
        }

        // The flag is cleared here, so the event fires only for the first launch screen of the
        // process.
        if (App.coldLaunch) {
            FirebaseUtils.fireBase("roseLe")
            App.coldLaunch = false
        }

        PullAdUtils.initRemoteConfig()

        loadJob = lifecycleScope.launch {
            // 15800 ms is the 2300 ms first stage plus the 13500 ms second stage, so the bar
            // reaches 100 as the timeout ends; on timeout the block yields null and toActivity
            // still runs.
            withTimeoutOrNull(15800) {
                // coroutineScope returns only when all its children finish, so it ends early only
                // once the ad load job completes, or at once if loadAd returns null.
                coroutineScope {
                    launch {
                        val progress = ValueAnimator.ofInt(0, 60)
                        progress.duration = 2300
                        progress.interpolator = LinearInterpolator()
                        progress.addUpdateListener { animation ->
                            val value = animation.animatedValue as Int
                            binding.progress.progress = value
                        }
                        progress.doOnEnd {
                            cancel()
                        }
                        progress.start()
                    }
                    delay(2300)
                    val progress2 = ValueAnimator.ofInt(60, 100)
                    progress2.duration = 13500
                    progress2.interpolator = LinearInterpolator()
                    progress2.addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        binding.progress.progress = value
                    }
                    progress2.start()
                    animator = progress2
                    launch {
                        AdController.INT_LOADING.loadAd()?.join()
                    }
                }
            }
            toActivity()
        }
    }

    private fun toActivity() {
        loadJob?.cancel()
        animator?.end()
        // Finishing removes the launch screen, so going back from the main screen does not return
        // here.
        val action = {
            ActivityManager.launchMain(this)
            finish()
        }
        ShowAds.showInter(AdController.INT_LOADING, this, lifecycle) {
            // Run now if an activity is active, otherwise defer until the app comes back
            if (ActivityManager.activeCount > 0) {
                action()
            } else {
                ActivityManager.backAppPendingAction = action
            }
        }
    }

    override fun startObserve() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back, keeping the user here until navigation happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
