/*
 * Gson request body for a video upload: it carries the update body's fields plus fileName and
 * fileSize, with title, fileName and fileSize required.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

data class VideoUploadBodyDto(
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("clientId")
    val clientId: Int? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fileSize")
    val fileSize: Long
)
