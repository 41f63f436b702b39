/*
 * Holds one named setting as a key paired with a value that may be null.
 */
package net.sydelor.core.db.room.model

data class OfflineConfig(val key: String, val value: String?)
