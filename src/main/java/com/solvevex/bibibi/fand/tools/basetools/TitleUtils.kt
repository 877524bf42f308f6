/*
 * Fills in the shared title bar for an activity: the back button finishes the activity, and the
 * title text depends on which activity it is.
 */
package com.solvevex.bibibi.fand.tools.basetools

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.solvevex.bibibi.fand.R
import com.solvevex.bibibi.fand.ui.other.Other4Activity
import com.solvevex.bibibi.fand.ui.vpn.Report4Activity
import com.solvevex.bibibi.fand.ui.vpn.Server4Activity
import com.solvevex.bibibi.fand.weight.utils.FirebaseUtils

object TitleUtils {
    fun initTitle(activity: Activity, view: View) {
        val title_back = view.findViewById<AppCompatImageView>(R.id.title_back)
        val title_text = view.findViewById<AppCompatTextView>(R.id.title_text)
        // A layout may lack the back button; then no click handler is set.
        if (title_back != null) {
            title_back.setOnClickListener {
                // Only Server4Activity reports the back tap to FirebaseUtils before closing.
                if (activity is Server4Activity) FirebaseUtils.fireBase("roseBack")
                activity.finish()
            }
        }
        when {
            activity is Report4Activity -> {
                title_text.setText("Connect Report")
            }
            activity is Server4Activity -> {
                title_text.setText("Change Server")
            }
            activity is Other4Activity -> {
                // Other4Activity.type picks the page title, and any value other than 1, 2 or 3
                // clears it; other activities keep the layout's own title.
                when (Other4Activity.type) {
                    1 -> title_text.setText("My Account")
                    2 -> title_text.setText("Privacy policy")
                    3 -> title_text.setText("About Us")
                    else -> title_text.setText("")
                }
            }
        }
    }
}
