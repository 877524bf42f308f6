// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
// a load for a non-blank unit id hands back an ad on the main thread, a blank one fails; show()
// reports the ad dismissed.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.deliverLoad

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        // Nothing is shown, and the activity argument goes unused, unlike the SDK.
        Handler(Looper.getMainLooper()).post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            deliverLoad(adUnitId, callback::onAdFailedToLoad) { callback.onAdLoaded(InterstitialAd()) }
        }
    }
}
