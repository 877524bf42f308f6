/*
 * A centred confirmation that reports through one callback. The OK text passes true and the close
 * icon passes false, and the dialog is dismissed afterwards.
 */
package com.solvevex.bibibi.fand.weight.dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.tools.basexpopup.CenterDialog

class Disconnect4Dialog(context: Context) : CenterDialog(context) {
    private lateinit var disconnect4Close: AppCompatImageView
    private lateinit var disconnect4Ok: AppCompatTextView

    /**
     * A new onListener call replaces the old callback. If none is set, either control only
     * dismisses.
     */
    private var listener: ((Boolean) -> Unit)? = null
    fun onListener(listener: (Boolean) -> Unit) { this.listener = listener }

    override fun initView() {
        disconnect4Close = findViewById(R.id.disconnect4_close)
        disconnect4Ok = findViewById(R.id.disconnect4_ok)
    }

    /**
     * Uses the views assigned in initView, so initView must have run before this.
     */
    override fun createDialog() {
        disconnect4Close.setOnClickListener {
            // Closing through the icon counts as declining, so the caller receives false.
            listener?.invoke(false)
            dismiss()
        }

        disconnect4Ok.setOnClickListener {
            listener?.invoke(true)
            dismiss()
        }
    }

    override fun setResId(): Int = R.layout.dialog_disconnect4
}
