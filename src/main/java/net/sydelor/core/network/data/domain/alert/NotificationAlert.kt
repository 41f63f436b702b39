/*
 * Holds one notification alert as a parcelable domain value, converts it to its DTO, and tells
 * whether a status allows resolving.
 */
package net.sydelor.core.network.data.domain.alert

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto

/**
 * An alert in notification
 */

@Parcelize
data class NotificationAlert(
    val formId: String,
    val tagName: String,
    val summary: String,
    val individualName: String,
    val createDateTime: String,
    val tz: String,
    val referenceFormId: String? = null,
    val status: NotificationAlertStatus,
    val version: Int,
    val fuzzyDate: String
) : Parcelable, DomainToDtoMapper<NotificationAlertDto> {

    /**
     * The DTO is built from version alone; no other field of the alert is passed.
     */
    override fun mapToDto(): NotificationAlertDto {
        return NotificationAlertDto(
            version = version
        )
    }

}

/**
 * True only for OPEN; every other status returns false.
 */
fun NotificationAlertStatus.canResolve(): Boolean = this == NotificationAlertStatus.OPEN
