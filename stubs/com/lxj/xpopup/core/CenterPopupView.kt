// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup centred over the screen.
package com.lxj.xpopup.core

import android.content.Context

abstract class CenterPopupView(context: Context) : BasePopupView(context)
