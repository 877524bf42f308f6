// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
// why a load failed.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)
