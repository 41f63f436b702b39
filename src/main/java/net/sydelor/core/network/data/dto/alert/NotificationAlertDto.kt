/*
 * Turns an alert record parsed by Gson into the domain NotificationAlert. mapToDomain replaces
 * null strings with empty ones and a missing version with -1. It converts the integer status
 * through getNotificationAlertStatus and builds a fuzzy date from the timestamp and time zone.
 * Each call reads only the DTO's own fields, so no state is shared.
 */
package net.sydelor.core.network.data.dto.alert

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.FuzzyDateUtil
import net.sydelor.core.network.data.domain.alert.NotificationAlert
import net.sydelor.core.network.data.domain.alert.NotificationAlertStatus

data class NotificationAlertDto(
    @SerializedName("formId")
    val formId: String? = null,
    @SerializedName("tagName")
    val tagName: String?= null,
    @SerializedName("summary")
    val summary: String?= null,
    @SerializedName("individualName")
    val individualName: String?= null,
    @SerializedName("createDateTime")
    val createDateTime: String?= null,
    @SerializedName("tz")
    val tz: String?= null,
    @SerializedName("referenceFormId")
    val referenceFormId: String?= null,
    @SerializedName("status")
    val status: Int?= null,
    @SerializedName("action")
    val action: String?= null,
    @SerializedName("version")
    val version: Int?= null,
    @SerializedName("url")
    val url: String?= null
): DtoToDomainMapper<NotificationAlert> {
    override fun mapToDomain(): NotificationAlert {
        val status = getNotificationAlertStatus(this.status)
        // FuzzyDateUtil.getFuzzyDate runs only when both the timestamp and the time zone are
        // present; if either is null, fuzzyDate ends up as an empty string rather than null.
        val fuzzyDate = if(createDateTime!=null && tz!=null) FuzzyDateUtil.getFuzzyDate(createDateTime, tz) else null
        return NotificationAlert(
            formId = formId.orEmpty(),
            tagName = tagName.orEmpty(),
            summary = summary.orEmpty(),
            individualName = individualName.orEmpty(),
            createDateTime = createDateTime.orEmpty(),
            tz = tz.orEmpty(),
            status = status,
            version = version ?: -1,
            fuzzyDate = fuzzyDate.orEmpty(),
        )
    }
}

fun getNotificationAlertStatus(statusCode:Int? = null): NotificationAlertStatus {
    // Compares the raw code with Resolved first, then with OPEN. A code that matches neither falls
    // through to None, so unknown codes from the server never throw.
    return if (statusCode == NotificationAlertStatus.Resolved.status) {
        NotificationAlertStatus.Resolved
    } else if (statusCode == NotificationAlertStatus.OPEN.status) {
        NotificationAlertStatus.OPEN
    } else {
        NotificationAlertStatus.None
    }
}
