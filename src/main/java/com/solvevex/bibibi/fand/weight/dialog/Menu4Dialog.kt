/*
 * Builds a drawer-style menu from the dialog_menu4 layout: initView binds a back button and four
 * text entries, then createDialog attaches their click handlers. Three entries open Other4Activity
 * with an integer "type" extra (1, 3 or 2) and then call delayDismiss(500) inside a coroutine. The
 * rate entry calls CustomTools.actionIntent and dismisses at once.
 */
package com.solvevex.bibibi.fand.weight.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.tools.basetools.CustomTools
import com.solvevex.bibibi.fand.tools.basexpopup.DrawerDialog
import com.solvevex.bibibi.fand.ui.other.Other4Activity

import kotlinx.coroutines.launch

class Menu4Dialog(context: Context) : DrawerDialog(context) {

    private lateinit var menu4Back: AppCompatImageView
    private lateinit var menu4Account: AppCompatTextView
    private lateinit var menu4Rate: AppCompatTextView
    private lateinit var menu4About: AppCompatTextView
    private lateinit var menu4Policy: AppCompatTextView

    /**
     * createDialog reads these lateinit fields, so it depends on this method having run first;
     * reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        menu4Back = findViewById(R.id.menu4_back)
        menu4Account = findViewById(R.id.menu4_account)
        menu4Rate = findViewById(R.id.menu4_rate)
        menu4About = findViewById(R.id.menu4_about)
        menu4Policy = findViewById(R.id.menu4_privacy)
    }

    override fun createDialog() {
        menu4Back.setOnClickListener {
            dismiss()
        }
        menu4Account.setOnClickListener {
            // Runs in lifecycleScope so that delayDismiss(500) is called from a coroutine, after
            // startActivity has already been requested.
            lifecycleScope.launch {
                context.startActivity(Intent(context, Other4Activity::class.java).putExtras(
                    Bundle().apply {
                        putInt("type", 1)
                    }
                ))
                delayDismiss(500)
            }
        }
        menu4Rate.setOnClickListener {
            // Unlike the other entries, this one dismisses right after the call, with no delay.
            CustomTools.actionIntent(context)
            dismiss()
        }
        menu4About.setOnClickListener {
            lifecycleScope.launch {
                context.startActivity(Intent(context, Other4Activity::class.java).putExtras(
                    Bundle().apply {
                        putInt("type", 3)
                    }
                ))
                delayDismiss(500)
            }
        }
        menu4Policy.setOnClickListener {
            lifecycleScope.launch {
                context.startActivity(Intent(context, Other4Activity::class.java).putExtras(
                    Bundle().apply {
                        putInt("type", 2)
                    }
                ))
                delayDismiss(500)
            }
        }
    }

    /**
     * The layout must supply all five ids that initView looks up.
     */
    override fun setResId(): Int {
        return R.layout.dialog_menu4
    }
}
