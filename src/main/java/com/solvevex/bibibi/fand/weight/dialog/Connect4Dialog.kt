/*
 * A centred yes/no confirmation that reports the answer through one callback. Yes passes true, no
 * passes false, and either button then closes the dialog.
 */
package com.solvevex.bibibi.fand.weight.dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.tools.basexpopup.CenterDialog

class Connect4Dialog(context: Context) : CenterDialog(context) {
    private lateinit var connectNo: AppCompatTextView
    private lateinit var connectYes: AppCompatTextView

    /**
     * Only one listener is kept, because onListener replaces it. With none set, the buttons just
     * dismiss.
     */
    private var listener: ((Boolean) -> Unit)? = null
    fun onListener(listener: (Boolean) -> Unit) { this.listener = listener }

    override fun initView() {
        connectNo = findViewById(R.id.connect_no)
        connectYes = findViewById(R.id.connect_yes)
    }

    override fun createDialog() {
        // Relies on initView having already bound both buttons. The listener runs before dismiss.
        connectYes.setOnClickListener {
            listener?.invoke(true)
            dismiss()
        }

        connectNo.setOnClickListener {
            listener?.invoke(false)
            dismiss()
        }
    }

    override fun setResId(): Int = R.layout.dialog_connect4
}
