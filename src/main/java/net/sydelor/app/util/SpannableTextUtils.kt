/*
 * Builds a SpannableString whose chosen substring is wrapped in a TagSpan made from the two given
 * colours.
 */
package net.sydelor.app.util

import android.text.SpannableString
import android.text.Spanned
import net.sydelor.app.util.view.TagSpan

object SpannableTextUtils {

    @JvmStatic
    fun highlightText(highlightColor: Int, text: String, highlightText: String, highlightTextColor: Int,
                       startAt: Int = -1): SpannableString {
        // -1 means use the first occurrence. If highlightText is absent, indexOf also yields -1,
        // which setSpan rejects with an exception.
        val start = if (startAt == -1) text.indexOf(highlightText) else startAt
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            TagSpan(highlightColor, highlightTextColor), start,
            start + highlightText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

}
