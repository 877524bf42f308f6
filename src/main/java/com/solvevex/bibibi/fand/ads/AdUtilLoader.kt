/*
 * Turns the Google Mobile Ads callback loads into suspend functions for AdController's load
 * coroutine. Each call loads the ad for id.id and resumes with a ShowAds carrying the ad and the
 * id's sortId on success, or with null on failure so the caller moves on to the next id. Native ad
 * clicks are also reported to AdController.adClick, feeding the daily click limit.
 */
package com.solvevex.bibibi.fand.ads

import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.solvevex.bibibi.fand.App
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AdUtilLoader : AdLoad {

    override suspend fun loadInter(controller: AdController, id: AdIds): ShowAds? = suspendCancellableCoroutine { continuation ->
        InterstitialAd.load(
            App.instance,
            id.id,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    // The sortId passed here is what AdController.get sorts on when several ads
                    // are cached.
                    continuation.resume(ShowAds(interstitialAd, id.sortId))
                    LogUtils.i("===================>${controller.tag}")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    LogUtils.i("========${controller.tag}" + "load interstitial failed: [${loadAdError.code}, ${loadAdError.message}]")
                    // Resuming with null rather than an exception lets the loop in loadAd try the
                    // next id without a try block.
                    continuation.resume(null)
                }
            })
    }

    override suspend fun loadNative(controller: AdController, id: AdIds): ShowAds? = suspendCancellableCoroutine { continuation ->

        AdLoader.Builder(App.instance, id.id)
            .forNativeAd(NativeAd.OnNativeAdLoadedListener {
                LogUtils.i("========load native:${controller.tag}")
                continuation.resume(ShowAds(it, id.sortId))
            })
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    LogUtils.i("========${controller.tag}" + "smart load native failed: [${loadAdError.code}, ${loadAdError.message}]")
                    continuation.resume(null)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    // Only native clicks are counted here; nothing in this loader counts
                    // interstitial clicks.
                    AdController.adClick(controller)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

}
