// Stand-in for the report screen's rating bar widget, which no registry here serves: a platform
// RatingBar whose listener hands on the new rating alone.
package com.hedgehog.ratingbar

import android.content.Context
import android.util.AttributeSet

class RatingBar(context: Context, attrs: AttributeSet? = null) : android.widget.RatingBar(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(rating: Float)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        setOnRatingBarChangeListener { _, rating, _ -> listener.onRatingChange(rating) }
    }
}
