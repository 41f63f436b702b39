/*
 * Log categories, each paired with a label string that differs from the constant's own name.
 */
package net.sydelor.core.network.data.domain.tlog

enum class TLogType(val value: String) {
    MEDICAL("Health"),
    NOTIFICATION("Notes"),
    REVIEW("Follow-up"),
    BEHAVIOR("Behavior"),
    CONTACT("Contacts"),
    APPROVAL("General")
}
