/*
 * Option list for the selector, stamped with its creation time in milliseconds.
 */
package net.sydelor.timesheet.ui.options

import net.sydelor.core.network.data.dto.common.OptionItem

data class ActivityOptions(
    val options: List<OptionItem> = listOf(),
    val timeStamp: Long = System.currentTimeMillis(),
)
