// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
// the screen the SDK shows full-screen ads in. The stand-in's ads open no screen.
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
