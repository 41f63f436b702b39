/*
 * Extension helpers that turn a MarRecord into display values. Its numeric recordType is looked up
 * in a color-resource map and a name map, and it also picks a text color.
 * getRecordTypeWithUserInitialSpanned combines all three with the user initial into a highlighted
 * SpannableString, and it needs a Context to resolve strings and colors.
 */
package net.sydelor.app.mar.domain

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import net.sydelor.app.R
import net.sydelor.app.util.SpannableTextUtils
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.helper.recordTypeMap

/**
 * The lazy delegate on a top-level extension property holds one map for all records. Only types
 * 1–6 have entries, so any other type gets a null recordColorRes.
 */
val MarRecord.recordColorMap: Map<Int, Int> by lazy {
    mapOf(
        1 to R.color.record_type_administered,
        2 to R.color.record_type_missed,
        3 to R.color.record_type_refused,
        4 to R.color.record_type_deleted,
        5 to R.color.record_type_loa,
        6 to R.color.record_type_onhold,
    )
}

@get:ColorRes
val MarRecord.recordColorRes: Int?
    get() = recordColorMap[recordType]

val MarRecord.recordTypeName: String?
    get() = recordTypeMap[recordType]

@ColorInt
fun MarRecord.getRecordTextColorAttr(context: Context): Int = when (recordType) {
    // Types 0 and 7 have no background color in recordColorMap, so they use the theme's on-surface
    // color instead of a fixed white or black.
    0, 7 -> ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface)
    2 -> Color.WHITE
    else -> Color.BLACK
}

fun MarRecord.getRecordTypeWithUserInitialSpanned(context: Context): SpannableString {
    val recordTypeNameInitial = if (!userInitial.isNullOrEmpty()) {
        context.getString(R.string.record_type_by_user_initial, recordTypeName, userInitial)
    } else {
        recordTypeName
    }
    // A record type outside 1–6 has no color resource and falls back to a transparent background.
    val recordColor = recordColorRes?.let {
        ContextCompat.getColor(context, it)
    } ?: Color.TRANSPARENT
    return SpannableTextUtils.highlightText(
        recordColor,
        recordTypeNameInitial.orEmpty(),
        recordTypeName.orEmpty(),
        getRecordTextColorAttr(context)
    )
}
