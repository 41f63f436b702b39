/*
 * Serializable feed settings, held as nullable text flags rather than booleans.
 */
package net.sydelor.app.ispdata.domain

import java.io.Serializable

data class ExternalDataFeedConfig(
    val enableService: String? = null,
    val enableFaceToFace: String? = null,
    val sendServiceDataToFeed: String? = null
) : Serializable
