// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup that fills the screen.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.core.BasePopupView

abstract class FullScreenPopupView(context: Context) : BasePopupView(context) {
    override fun contentGravity() = Gravity.FILL
}
