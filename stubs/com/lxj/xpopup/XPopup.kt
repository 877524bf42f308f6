// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that gives a custom
// popup its options.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition

class XPopup {
    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { popupInfo.isDismissOnTouchOutside = dismiss }

        fun enableDrag(enable: Boolean) = apply { popupInfo.enableDrag = enable }

        fun popupPosition(position: PopupPosition) = apply { popupInfo.popupPosition = position }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
