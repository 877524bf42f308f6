// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
// why a load failed, and the main-thread hand-over of a load's result that both loaders share.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(val code: Int, val message: String)

/** Hands a load's result over on the main thread: a blank unit id fails, any other loads. */
internal fun deliverLoad(adUnitId: String, failed: (LoadAdError) -> Unit, loaded: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        if (adUnitId.isBlank()) failed(LoadAdError(1, "Invalid ad unit id")) else loaded()
    }
}
