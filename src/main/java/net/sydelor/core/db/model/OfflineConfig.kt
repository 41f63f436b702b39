/*
 * Serializable mutable key/value pair; both fields default to null.
 */
package net.sydelor.core.db.model

import java.io.Serializable

data class OfflineConfig(
    var key: String? = null,

    var value: String? = null
) : Serializable
