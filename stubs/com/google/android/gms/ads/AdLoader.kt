// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
// a native load for a non-blank unit id hands back an ad on the main thread, a blank one fails.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    fun loadAd(request: AdRequest) {
        deliverLoad(adUnitId, { listener?.onAdFailedToLoad(it) }) {
            // Each load gives this fixed ad, not one served by the SDK.
            onLoaded?.onNativeAdLoaded(NativeAd("Test native ad", "A native ad of the stand-in", "Open"))
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null

        fun forNativeAd(onLoaded: NativeAd.OnNativeAdLoadedListener) = apply { this.onLoaded = onLoaded }

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun build() = AdLoader(adUnitId, onLoaded, listener)
    }
}
