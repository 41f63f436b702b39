/*
 * Serializable, mutable feed choices; a null faceToFace reads as required.
 */
package net.sydelor.app.ispdata.domain

import java.io.Serializable

data class ExternalDataFeedInfo(
    var billDescCodeId: Long? = null,
    var faceToFace: Boolean? = null
) : Serializable
