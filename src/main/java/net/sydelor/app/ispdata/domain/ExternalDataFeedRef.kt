/*
 * Serializable visibility flags plus the description list that service description lookups search
 * by id.
 */
package net.sydelor.app.ispdata.domain

import java.io.Serializable

data class ExternalDataFeedRef(
    val showService: Boolean,
    val showFaceToFace: Boolean,
    val serviceDescriptionList: List<ServiceDescription>
) : Serializable
