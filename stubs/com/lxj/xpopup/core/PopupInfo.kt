// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup's options.
package com.lxj.xpopup.core

import com.lxj.xpopup.enums.PopupPosition

class PopupInfo {
    var isDismissOnTouchOutside = true
    var isDismissOnBackPressed = true
    var enableDrag = true
    var isMoveUpToKeyboard = true
    var isDestroyOnDismiss = false
    var popupPosition: PopupPosition? = null
}
