/*
 * Holds one video file's summary as parsed by Gson from JSON keys of the same names, with every
 * field nullable and defaulting to null so absent keys are allowed. mapToDomain then builds a
 * VideoFileSummary: missing strings become empty strings, a missing status becomes 0, description
 * stays nullable, and a display colour hex string is derived from the raw status.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary

/**
 * DTO for file summary information
 */
data class VideoFileSummaryDto(
    @SerializedName("formId")
    val formId: String? = null,

    @SerializedName("clientName")
    val clientName: String? = null,

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("statusLabel")
    val statusLabel: String? = null,

    @SerializedName("statusLabelColorClass")
    val statusLabelColorClass: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("fileName")
    val fileName: String? = null,

    @SerializedName("fileSize")
    val fileSize: String? = null,

    @SerializedName("created")
    val created: String? = null,

    @SerializedName("createdBy")
    val createdBy: String? = null,

    @SerializedName("updated")
    val updated: String? = null,

    @SerializedName("updatedBy")
    val updatedBy: String? = null,

    @SerializedName("deletedDate")
    val deletedDate: String? = null,

    @SerializedName("deletedBy")
    val deletedBy: String? = null,

    @SerializedName("tz")
    val tz: String? = null
) : DtoToDomainMapper<VideoFileSummary> {

    /**
     * Only description keeps its null. A null status is stored as 0 but passed to
     * getStatusColorHex as -1, so the stored status and the colour can follow different rules for
     * the same missing value.
     */
    override fun mapToDomain(): VideoFileSummary {
        return VideoFileSummary(
            formId = formId.orEmpty(),
            clientName = clientName.orEmpty(),
            tag = tag.orEmpty(),
            title = title.orEmpty(),
            status = status ?: 0,
            statusLabel = statusLabel.orEmpty(),
            statusColorHex = getStatusColorHex(status ?: -1),
            description = description,
            fileName = fileName.orEmpty(),
            fileSize = fileSize.orEmpty(),
            created = created.orEmpty(),
            createdBy = createdBy.orEmpty(),
            updated = updated.orEmpty(),
            updatedBy = updatedBy.orEmpty(),
            deletedDate = deletedDate.orEmpty(),
            deletedBy = deletedBy.orEmpty(),
            tz = tz.orEmpty()
        )
    }

    /**
     * The branches are checked top to bottom against the status values of the StatusColor entries,
     * and the first match wins. Any code not listed gets the last hex string, and so does the -1
     * used for a null status, unless some StatusColor entry has status -1.
     */
    private fun getStatusColorHex(status: Int): String {
        return when (status) {
            StatusColor.APPROVED.status, StatusColor.COMPLETED.status -> "#28a745"
            // Any of these four in-progress or pending codes maps to the same hex string.
            StatusColor.IN_PROGRESS.status, StatusColor.REPROCESSING.status, StatusColor.PENDING_APPROVAL.status,
                StatusColor.PENDING_VIRUS_SCAN.status -> "#007AFF"

            StatusColor.FAILED.status, StatusColor.DELETED.status, StatusColor.VIRUS_DETECTED.status -> "#dc3545"
            else -> "#ce9031"
        }
    }
}
