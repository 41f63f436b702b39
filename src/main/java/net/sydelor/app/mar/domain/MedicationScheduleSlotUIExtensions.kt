/*
 * Picks the indicator color for a scheduled medication slot by comparing its done count with its
 * total.
 */
package net.sydelor.app.mar.domain

import android.content.Context
import androidx.core.content.ContextCompat
import net.sydelor.app.R
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot

fun MedicationScheduledSlot.getIndicatorColor(context: Context): Int = when {
    // Equality is checked first, so a slot with done=0 and total=0 counts as complete, while
    // done=2 and total=3 counts as incomplete.
    done == total -> ContextCompat.getColor(context, R.color.schedule_complete_indicator)
    done in 1..<total -> ContextCompat.getColor(context, R.color.schedule_incomplete_indicator)
    else -> ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface)
}
