/*
 * Shows short or long toasts from a string or a string resource id; each call does nothing when
 * the context is null.
 */
package com.solvevex.bibibi.fand.tools.basetools

import android.content.Context
import android.widget.Toast

fun toastShort(context: Context?, content: String) {
    if (context != null) Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
}

fun toastShort(context: Context?, contentId: Int) {
    // The id is resolved through the same context, so it must name a string resource.
    if (context != null) Toast.makeText(context, context.getString(contentId), Toast.LENGTH_SHORT).show()
}

fun toastLong(context: Context?, content: String) {
    if (context != null) Toast.makeText(context, content, Toast.LENGTH_LONG).show()
}

fun toastLong(context: Context?, contentId: Int) {
    if (context != null) Toast.makeText(context, context.getString(contentId), Toast.LENGTH_LONG).show()
}
