// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the side a drawer opens from.
package com.lxj.xpopup.enums

/**
 * This stub has only Left and Right, while XPopup's enum also has Top and Bottom.
 */
enum class PopupPosition { Left, Right }
