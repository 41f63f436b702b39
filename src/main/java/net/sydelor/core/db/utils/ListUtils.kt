/*
 * Gives Java callers a new list holding the same slot-event references.
 */
package net.sydelor.core.db.utils

import net.sydelor.core.db.model.OfflineSlotEvent

object ListUtils {

    @JvmStatic
    fun copy(list: List<@JvmWildcard OfflineSlotEvent>): List<OfflineSlotEvent> {
        return list.map { it }
    }

}
