/*
 * Holds one tlog entry as deserialized from JSON by Gson and turns it into the non-null domain
 * TLog. Every property is nullable with a null default, so a key absent from the payload leaves
 * that field null. mapToDomain replaces each null with an empty string, zero, false or empty list,
 * and maps nested video attachment DTOs through their own mapToDomain. It also derives two values
 * with no JSON key of their own: the program-based flag and a friendly form of the entered date.
 */
package net.sydelor.core.network.data.dto.tlog

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.FriendlyDateFormatter
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.dto.videolibrary.VideoAttachmentDto

/**
 * Each parameter is bound to the JSON key in its SerializedName, which matches the property name.
 * Keeping all of them nullable lets sparse payloads deserialize without errors.
 */
data class TLogDto(
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("notificationLevel") val notificationLevel: Int? = null,
    @SerializedName("types") val types: List<String>? = null,
    @SerializedName("imageAttached") val imageAttached: Boolean? = null,
    @SerializedName("fileAttachmentName") val fileAttachmentName: String? = null,
    @SerializedName("videoAttachments") val videoAttachments: List<VideoAttachmentDto>? = null,
    @SerializedName("timeInOutEnabled") val timeInOutEnabled: Boolean? = null,
    @SerializedName("timeIn") val timeIn: String? = null,
    @SerializedName("timeOut") val timeOut: String? = null,
    @SerializedName("programId") val programId: Int? = null,
    @SerializedName("programName") val programName: String? = null,
    @SerializedName("clientId") val clientId: Int? = null,
    @SerializedName("clientName") val clientName: String? = null,
    @SerializedName("enteredById") val enteredById: Int? = null,
    @SerializedName("enteredByName") val enteredByName: String? = null,
    @SerializedName("enteredDate") val enteredDate: String? = null,
    @SerializedName("enteredTime") val enteredTime: String? = null,
    @SerializedName("reporterId") val reporterId: Int? = null,
    @SerializedName("reporterName") val reporterName: String? = null,
    @SerializedName("reportDate") val reportDate: String? = null,
    @SerializedName("reportTime") val reportTime: String? = null,
    @SerializedName("tz") val tz: String? = null,
    @SerializedName("readOn") val readOn: String? = null
) : DtoToDomainMapper<TLog> {
    // isProgramBasedTLog reads the raw clientId before the null becomes 0. An absent clientId
    // gives clientId 0 with the flag true, while an explicit clientId of 0 gives the flag false,
    // so callers must test the flag, not compare clientId to 0. friendlyEnteredDate is formatted
    // only when enteredDate is present and is otherwise empty like enteredDate.
    override fun mapToDomain(): TLog = TLog(
        summary = summary ?: "",
        description = description ?: "",
        notificationLevel = notificationLevel ?: 0,
        types = types.orEmpty(),
        formId = formId ?: "",
        isImageAttached = imageAttached ?: false,
        fileAttachmentName = fileAttachmentName ?: "",
        videoAttachments = videoAttachments?.map { it.mapToDomain() } ?: emptyList(),
        // No client attached means the entry is not tied to an individual
        isProgramBasedTLog = clientId == null,
        timeInOutEnabled = timeInOutEnabled ?: false,
        timeIn = timeIn ?: "",
        timeOut = timeOut ?: "",
        programId = programId ?: 0,
        programName = programName ?: "",
        clientId = clientId ?: 0,
        clientName = clientName ?: "",
        enteredById = enteredById ?: 0,
        enteredByName = enteredByName ?: "",
        enteredDate = enteredDate ?: "",
        friendlyEnteredDate = enteredDate?.let { FriendlyDateFormatter.getFriendlyDateString(it) }
            ?: "",
        enteredTime = enteredTime ?: "",
        reporterId = reporterId ?: 0,
        reporterName = reporterName ?: "",
        reportDate = reportDate ?: "",
        reportTime = reportTime ?: "",
        tz = tz ?: "",
        readOn = readOn ?: ""
    )
}
