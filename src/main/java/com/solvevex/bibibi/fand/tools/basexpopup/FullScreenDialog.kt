/*
 * Provides an abstract full-screen popup on XPopup. It uses the same layout and onCreate hooks as
 * the other dialogs. showDialog configures the popup so that it can't be dragged and ignores both
 * outside taps and the back key. The library is also told to destroy the view on dismiss. Unlike
 * the other dialogs, this one has no dismiss callback.
 */
package com.solvevex.bibibi.fand.tools.basexpopup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView

abstract class FullScreenDialog(context: Context) : FullScreenPopupView(context) {

    abstract fun setResId() : Int

    abstract fun initView()

    abstract fun createDialog()

    override fun getImplLayoutId(): Int {
        return setResId()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        createDialog()
    }

    fun showDialog(){
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .apply {
                // These fields are set on the built popup's info before show(). Together with
                // dismissOnTouchOutside(false), they leave the user no tap or back-press way to
                // close the popup, so it must be dismissed from code.
                popupInfo.enableDrag = false
                popupInfo.isDestroyOnDismiss = true
                popupInfo.isDismissOnBackPressed = false
            }
            .show()
    }

    @Deprecated("This method will throws NullPointException,call showDialog() instead", ReplaceWith("super.show()", "com.lxj.xpopup.core.CenterPopupView"))
    override fun show(): BasePopupView {
        return super.show()
    }
}
