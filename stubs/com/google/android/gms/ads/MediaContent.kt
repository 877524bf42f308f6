// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
// the media of a native ad; the stand-in's native ads have none.
package com.google.android.gms.ads

interface MediaContent
