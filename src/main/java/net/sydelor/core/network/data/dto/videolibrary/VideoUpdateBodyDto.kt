/*
 * Gson request body for editing a video's tag, client id, title and description; only title must
 * be given.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

data class VideoUpdateBodyDto(
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("clientId")
    val clientId: Int? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String? = null
)
