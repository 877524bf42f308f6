/*
 * Wraps a loaded ad with its sort value and creation time, and shows interstitial or large native
 * ads taken from an AdController. Both show paths run only while the lifecycle is at least
 * RESUMED. They record the show time per controller in the shared showTimeList and report the show
 * to AdController. needRefresh reads that same map to decide whether enough time has passed since
 * the last show.
 */
package com.solvevex.bibibi.fand.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.tools.preference.ShareHelper

/**
 * ad is untyped; the show methods cast it to InterstitialAd or NativeAd and take their fallback
 * path when the cast fails.
 */
class ShowAds(
    val ad: Any,
    val sortId: Int,
    val createTime: Long = System.currentTimeMillis()
) {
    companion object {
        /**
         * Shared by all callers: controller to epoch millis of its last show, written when a show
         * begins and read by needRefresh.
         */
        val showTimeList = hashMapOf<AdController, Long>()
        fun showInter(adController: AdController,activity: Activity, lifecycle: Lifecycle, onClose: () -> Unit) {
            // onClose still runs on every early exit, so the caller's flow continues even when
            // nothing is shown.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return onClose.invoke()
            }
            val show = adController.get(adController) ?: return onClose.invoke()
            (show.ad as? InterstitialAd)?.apply {
                // Local to this one display, so clicks are counted per interstitial shown, not
                // across ads.
                var click = 0
                // The time is stored before show(activity), so it marks when the show was
                // requested.
                showTimeList[adController] = System.currentTimeMillis()
                AdController.adShow(adController)
                // The callback is attached before show(activity) so that dismissal and clicks from
                // this display reach it.
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onClose.invoke()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AdController.adClick(adController)
                        click++
                        if (click == 2) {//插页广告累计点击2次标记异常
                            // Only the second click sets these; a third or later click leaves
                            // limitTime unchanged.
                            ShareHelper.anomaly = true
                            ShareHelper.limitTime = System.currentTimeMillis()
                        }
                    }
                }

                show(activity)
            } ?: kotlin.run {
                // Reached when the stored ad is not an InterstitialAd.
                onClose.invoke()
            }
        }


        /**
         * Binds a NativeAd into the large layout inside adContainer and returns true, or returns
         * false with the container untouched when not resumed, no ad is available, or the ad is
         * not a NativeAd.
         */
        @Suppress("DEPRECATION")
        fun showLargeNative(
            adController: AdController,
            lifecycle: Lifecycle,
            inflater: LayoutInflater,
            adContainer: ViewGroup
        ):Boolean {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return false
            }
            val show = adController.get(adController) ?: return false
            val adSetting = adController.getSetting()
            ((show.ad as? NativeAd)?.apply ad@{
                showTimeList[adController] = System.currentTimeMillis()
                AdController.adShow(adController)
                // Old views are cleared first; with attachToRoot true, inflate returns adContainer
                // itself, so the lookups below search the container.
                adContainer.removeAllViews()
                adContainer.visibility = View.VISIBLE
                val adView = inflater.inflate(R.layout.large_ads_view4,adContainer,true)
                val clickZone = adView.findViewById<LinearLayout?>(R.id.click_view)
                val viewMedia = adView.findViewById<MediaView?>(R.id.media_view)
                val viewIcon = adView.findViewById<ImageView>(R.id.iv_icon)
                val viewTitle = adView.findViewById<TextView>(R.id.tv_headline)
                val viewText = adView.findViewById<TextView>(R.id.tv_body)
                val viewBtn = adView.findViewById<TextView>(R.id.tv_action)

                adView.findViewById<NativeAdView>(R.id.large_ads_view).apply {
                    // Each asset view is filled and registered only when that asset exists; the
                    // others keep their layout defaults.
                    mediaContent?.let { content ->
                        viewMedia?.mediaContent = content
                        viewMedia?.isEnabled = false
                        viewMedia?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        mediaView = viewMedia
                    }
                    icon?.drawable?.let {
                        viewIcon.setImageDrawable(it)
                        viewIcon.isEnabled = false
                        iconView = viewIcon
                    }
                    headline?.let {
                        viewTitle.text = it
                        viewTitle.isEnabled = false
                        headlineView = viewTitle
                    }
                    body?.let {
                        viewText.text = it
                        viewText.isEnabled = false
                        bodyView = viewText
                    }
                    callToAction?.let {
                        viewBtn.text = it
                        adSetting?.let { setting ->
                            if (setting.isClickGlobalZone){
                                callToActionView = clickZone
                                viewMedia?.isEnabled = true
                                viewIcon.isEnabled = true
                                viewTitle.isEnabled = true
                                viewText.isEnabled = true
                            }else{
                                callToActionView = viewBtn
                                viewMedia?.isEnabled = false
                                viewIcon.isEnabled = false
                                viewTitle.isEnabled = false
                                viewText.isEnabled = false
                            }
                        } ?: kotlin.run {
                            callToActionView = viewBtn
                            viewMedia?.isEnabled = false
                            viewIcon.isEnabled = false
                            viewTitle.isEnabled = false
                            viewText.isEnabled = false
                        }
                    }
                    // Assigned last, after every asset view is registered on the NativeAdView.
                    nativeAd = this@ad
                }
                // A non-local return from the inline apply, ending showLargeNative itself.
                return true
            } ?: kotlin.run {
                return false
            })
        }



        /**
         * Returns true when this controller was never shown or its last show is at least interval
         * seconds old, e.g. the default 10.5 gives 10500 ms.
         */
        fun needRefresh(adController: AdController, interval:Float = 10.5f): Boolean {
            val t = showTimeList[adController]
            // A show 8000 ms ago with the default interval gives 8000 < 10500, so the result is
            // false.
            if (t == null || (System.currentTimeMillis() - t >= interval * 1000)) return true
            return false
        }


    }
}
