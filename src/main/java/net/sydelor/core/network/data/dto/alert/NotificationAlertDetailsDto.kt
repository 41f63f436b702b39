/*
 * Carries the alert body as Gson reads it and maps it to a domain object: each string falls back
 * to empty, status goes through getNotificationAlertStatus, and version falls back to a fixed
 * value.
 */
package net.sydelor.core.network.data.dto.alert

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.alert.NotificationAlertDetails

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null; only status
 * and version are Int.
 */
data class NotificationAlertDetailsDto(
    @SerializedName("formId")
    val formId: String? = null,
    @SerializedName("tagName")
    val tagName: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("referenceFormId")
    val referenceFormId: String? = null,
    @SerializedName("createdBy")
    val createdBy: String? = null,
    @SerializedName("createDateTime")
    val createDateTime: String? = null,
    @SerializedName("timeZone")
    val timeZone: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("version")
    val version: Int? = null,
    @SerializedName("resourceTag")
    val resourceTag: String? = null,
    @SerializedName("module")
    val module: String? = null
) : DtoToDomainMapper<NotificationAlertDetails> {

    /**
     * The JSON key timeZone lands in the domain field tz, and the raw nullable status is passed on
     * unchanged, so getNotificationAlertStatus decides what a missing status becomes.
     */
    override fun mapToDomain() = NotificationAlertDetails(
        formId = formId.orEmpty(),
        tagName = tagName.orEmpty(),
        summary = summary.orEmpty(),
        description = description.orEmpty(),
        referenceFormId = referenceFormId.orEmpty(),
        createdBy = createdBy.orEmpty(),
        createDateTime = createDateTime.orEmpty(),
        tz = timeZone.orEmpty(),
        status = getNotificationAlertStatus(status),
        action = action.orEmpty(),
        resourceTag = resourceTag.orEmpty(),
        module = module.orEmpty(),
        // -1 marks a missing version
        version = version ?: -1
    )
}
