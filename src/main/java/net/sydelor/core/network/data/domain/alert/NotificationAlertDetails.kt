/*
 * Holds one alert's details as Android parcelable data and can turn itself into a DTO through
 * DomainToDtoMapper. writeToParcel emits twelve strings and one int in declaration order, with
 * status stored by its enum name. The parcel constructor consumes them in that same sequence, so
 * both lists must change together.
 */
package net.sydelor.core.network.data.domain.alert

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsDto

data class NotificationAlertDetails(
    val formId: String,
    val tagName: String,
    val summary: String,
    val description: String,
    val referenceFormId: String,
    val createdBy: String,
    val createDateTime: String,
    val tz: String,
    val status: NotificationAlertStatus,
    val action: String,
    val resourceTag: String,
    val module: String,
    val version: Int
) : DomainToDtoMapper<NotificationAlertDetailsDto>, Parcelable {
    /**
     * Builds the DTO from version alone; no other field is passed to it.
     */
    override fun mapToDto(): NotificationAlertDetailsDto {
        return NotificationAlertDetailsDto(
            version = version
        )
    }
    /**
     * Each string read is asserted non-null, so a null throws. The status name goes through
     * enumValueOf, so a name that matches no NotificationAlertStatus entry throws
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        parcel.writeString(tagName)
        parcel.writeString(summary)
        parcel.writeString(description)
        parcel.writeString(referenceFormId)
        parcel.writeString(createdBy)
        parcel.writeString(createDateTime)
        parcel.writeString(tz)
        // Writes the enum name rather than its Int, so OPEN is stored as "OPEN", not 52.
        parcel.writeString(status.name)
        parcel.writeString(action)
        parcel.writeString(resourceTag)
        parcel.writeString(module)
        parcel.writeInt(version)
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlertDetails> {
        override fun createFromParcel(parcel: Parcel): NotificationAlertDetails {
            return NotificationAlertDetails(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlertDetails?> {
            return arrayOfNulls(size)
        }
    }
}
