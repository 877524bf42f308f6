/*
 * Provides an abstract side-drawer popup on XPopup. The subclass gives the layout and setup hooks,
 * and onCreate runs initView and then createDialog. showDialog chooses the side the drawer opens
 * from on each call and always enables drag. Callers may attach one dismiss callback, which runs
 * after the base dismissal.
 */
package com.solvevex.bibibi.fand.tools.basexpopup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition

abstract class DrawerDialog(context: Context) : DrawerPopupView(context) {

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

    fun showDialog(popupPosition: PopupPosition, dismissOnTouchOutside : Boolean){
        XPopup.Builder(context)
            .enableDrag(true)
            .popupPosition(popupPosition)
            .dismissOnTouchOutside(dismissOnTouchOutside)
            .asCustom(this)
            .show()
    }

    @Deprecated("This method will throws NullPointException,call showDialog() instead", ReplaceWith("super.show()", "com.lxj.xpopup.core.BottomPopupView"))
    override fun show(): BasePopupView {
        return super.show()
    }

    private var onDismissListener : (() -> Unit) ? = null

    fun setOnDismissListener(listener : () -> Unit){
        onDismissListener = listener
    }

    override fun onDismiss() {
        super.onDismiss()
        // A later setOnDismissListener call replaces the earlier one, and a null listener is
        // skipped.
        onDismissListener?.let { it() }
    }
}
