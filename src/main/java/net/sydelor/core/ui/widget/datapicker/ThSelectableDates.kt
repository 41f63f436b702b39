/*
 * Limits picker selection to times no later than the present moment.
 */
package net.sydelor.core.ui.widget.datapicker

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates

@ExperimentalMaterial3Api
object ThSelectableDates: SelectableDates  {
    /**
     * A date given as UTC millis can be selected only if it is not after now.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return utcTimeMillis <= System.currentTimeMillis()
    }
}
