/*
 * Styles text views and views: gradient text, fonts from assets, highlighted keywords, rounded
 * clipping and visibility shortcuts. Each function changes the passed view directly.
 */
package com.solvevex.bibibi.fand.tools.basetools

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.solvevex.bibibi.fand.R
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

fun setGradientFont(view: AppCompatTextView) {
    val color = intArrayOf(
        Color.parseColor("#F7B500"),
        Color.parseColor("#B620E0"),
        Color.parseColor("#32C5FF")
    )
    // Measuring with an unspecified width gives the text's natural width, which sets where the
    // horizontal gradient ends.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0)
    // The three colours sit at the start, middle and end; CLAMP repeats the edge colours past the
    // measured width.
    val gradient = LinearGradient(
        0f,
        0f,
        view.measuredWidth.toFloat(),
        0.0f,
        color,
        floatArrayOf(0f, 0.5f, 1f),
        Shader.TileMode.CLAMP
    )
    view.paint.shader = gradient
    view.invalidate()
}

fun setFont(activity: Activity, view: AppCompatTextView, font: String) {
    // font is a path inside the app's assets folder.
    val typeface = Typeface.createFromAsset(activity.assets, font)
    view.typeface = typeface
}

fun setSpannable(
    context: Context,
    view: AppCompatTextView,
    content: String,
    keys: ArrayList<String>
) {
    val spanText = SpannableString(content)
    for (s in keys) {
        // Each key is compiled as a regular expression, so characters such as dots or brackets act
        // as pattern syntax.
        val matcher: Matcher = Pattern.compile(s).matcher(spanText)
        while (matcher.find()) {
            // Every match turns white and bold; with the key "fast" and the content "go fast now",
            // characters 3 to 7 are styled.
            spanText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    view.text = spanText
}

fun setOutline(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        // The outline is computed from the current size each time it is requested, so it follows
        // resizes.
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    view.clipToOutline = true
}

fun isInvisible(view: View) {
    view.visibility = View.INVISIBLE
}

fun isGone(view: View) {
    view.visibility = View.GONE
}

fun isVisible(view: View) {
    view.visibility = View.VISIBLE
}
