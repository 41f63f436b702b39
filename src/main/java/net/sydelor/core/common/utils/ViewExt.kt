/*
 * Shorthand visibility setters for views, plus a TextView helper that sets or clears its error
 * from a string, a string resource id or a flag.
 */
package net.sydelor.core.common.utils

import android.view.View
import android.widget.TextView

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, unlike remove().
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.remove() {
    visibility = View.GONE
}

fun TextView.showError(strOrResId: Any?) {
    when (strOrResId) {
        is Int -> {
            // -1 is the clear signal; any other Int is resolved as a string resource and focus
            // moves to the field.
            if (strOrResId == -1) {
                error = null
            } else {
                error = context.getString(strOrResId)
                requestFocus()
            }
        }

        is String -> {
            error = strOrResId
            requestFocus()
        }

        is Boolean -> {
            // Any Boolean clears the error whatever its value; other types leave the field
            // unchanged.
            error = null
        }
    }

}
