/*
 * Provides an abstract centered popup on XPopup with the same hook order as the bottom variant:
 * getImplLayoutId supplies the layout, and onCreate calls initView and then createDialog.
 * showDialog builds and shows the popup through the library's builder. It then turns off keyboard
 * avoidance on the info of the returned popup view. One optional dismiss callback is stored.
 */
package com.solvevex.bibibi.fand.tools.basexpopup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

abstract class CenterDialog(application: Context) : CenterPopupView(application) {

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

    fun showDialog(dismissOnTouchOutside : Boolean){
        val popupView = XPopup.Builder(context)
            .dismissOnTouchOutside(dismissOnTouchOutside)
            .asCustom(this)
            .show()
        // This flag is changed on the popup info after show() returns, not through the builder.
        popupView.popupInfo.isMoveUpToKeyboard = false
    }

    @Deprecated("This method will throws NullPointException,call showDialog() instead", ReplaceWith("super.show()", "com.lxj.xpopup.core.CenterPopupView"))
    override fun show(): BasePopupView {
        return super.show()
    }

    private var onDismissListener : (() -> Unit) ? = null

    fun setOnDismissListener(listener : () -> Unit){
        onDismissListener = listener
    }

    override fun onDismiss() {
        super.onDismiss()
        // This fires after super.onDismiss(), and only if setOnDismissListener was called.
        onDismissListener?.let { it() }
    }
}
