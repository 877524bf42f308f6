// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a drawer at the side that popupPosition names.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.enums.PopupPosition

abstract class DrawerPopupView(context: Context) : BasePopupView(context) {
    override fun contentGravity() =
        if (popupInfo.popupPosition == PopupPosition.Right) Gravity.END else Gravity.START
}
