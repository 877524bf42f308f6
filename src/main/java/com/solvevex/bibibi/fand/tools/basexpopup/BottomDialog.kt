/*
 * Provides an abstract bottom-sheet popup built on XPopup. A subclass supplies its layout id and
 * two setup hooks, and the library then calls onCreate, which runs initView and then createDialog.
 * Callers open the popup with showDialog, and they may register a single callback to run on
 * dismissal.
 */
package com.solvevex.bibibi.fand.tools.basexpopup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

abstract class BottomDialog(application: Context) : BottomPopupView(application) {

    abstract fun setResId() : Int

    abstract fun initView()

    abstract fun createDialog()

    override fun getImplLayoutId(): Int {
        return setResId()
    }

    override fun onCreate() {
        super.onCreate()
        // These hooks run only after the base onCreate has finished, so createDialog can rely on
        // whatever initView prepared.
        initView()
        createDialog()
    }

    fun showDialog(dismissOnTouchOutside : Boolean){
        XPopup.Builder(context)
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
        // Only the most recently set listener is kept. It runs after the base dismissal work, and
        // nothing runs if no listener was set.
        onDismissListener?.let { it() }
    }
}
