/*
 * Lists shift kinds with display labels and converts between them and strings; NONE means no shift
 * and becomes null or an empty string.
 */
package net.sydelor.app.ispdata.domain.model

import net.sydelor.core.analytics.CrashReportUtils

enum class ISPShift(val value: String) {
    DAY("Day"),
    NIGHT("Night"),
    NONE("N/A");

    companion object {
        @JvmStatic
        fun mapShiftValue(shift: ISPShift): String? {
            // For example, NIGHT gives "NIGHT" and NONE gives null.
            return when (shift) {
                NONE -> null
                else -> shift.value.uppercase()
            }
        }

        @JvmStatic
        fun getFormattedShiftValue(ispShift: String?): String? {
            return when (
                val shift = if (ispShift != null) {
                    // Parsing ignores case, so "night" gives "Night"; a null input, or an unknown
                    // name (which is logged), falls back to NONE and gives "".
                    try {
                        valueOf(ispShift.uppercase())
                    } catch (e: IllegalArgumentException) {
                        CrashReportUtils.logException(e)
                        NONE
                    }
                } else {
                    NONE
                }
            ) {
                NONE -> ""
                else -> shift.value
            }
        }

        @JvmStatic
        fun toTypedArray(): Array<String> {
            // These are the labels in declaration order: Day, Night, N/A.
            return entries.map { it.value }.toTypedArray()
        }
    }
}
