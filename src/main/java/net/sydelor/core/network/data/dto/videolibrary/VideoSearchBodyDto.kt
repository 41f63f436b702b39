/*
 * Request body for a video search that Gson serializes under the annotated names; every filter is
 * nullable, and the body has no domain mapping.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

data class VideoSearchBodyDto(
    @SerializedName("formId") val formId: String?,
    @SerializedName("clientId") val clientId: Int?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("statuses") val statuses: List<Int>?,
    @SerializedName("createdDateFrom") val createdDateForm: String?,
    @SerializedName("createdDateTo") val createdDateTo: String?
)
