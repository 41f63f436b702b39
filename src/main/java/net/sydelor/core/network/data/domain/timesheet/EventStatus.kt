/*
 * Parses event statuses leniently and displays them in title case.
 */
package net.sydelor.core.network.data.domain.timesheet

enum class EventStatus {
    PENDING, APPROVED, REJECTED, NONE;

    override fun toString(): String {
        // APPROVED prints as "Approved". That display form still parses back through fromString,
        // because matching ignores case.
        return name.lowercase().replaceFirstChar {
            it.uppercaseChar()
        }
    }

    companion object {
        fun fromString(strValue: String?): EventStatus {
            return entries.firstOrNull { it.name.equals(strValue, ignoreCase = true) } ?: NONE
        }
    }
}
