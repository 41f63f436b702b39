/*
 * Slot event kinds, each paired with an identical string label.
 */
package net.sydelor.core.db.model

enum class EventType(val event: String) {
    CHECK_IN("CHECK_IN"),
    CHECK_OUT("CHECK_OUT")
}
