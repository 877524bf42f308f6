// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup at the bottom of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    /**
     * enableDrag is ignored here, while XPopup's bottom popup can be dragged down to dismiss it.
     */
    override fun contentGravity() = Gravity.BOTTOM
}
