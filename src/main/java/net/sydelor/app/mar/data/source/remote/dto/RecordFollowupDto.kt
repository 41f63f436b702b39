/*
 * Holds one follow-up entry read from JSON through Gson field names, copies it into the domain
 * RecordFollowup, and lets it be passed between Android components as a Parcelable. writeToParcel
 * and createFromParcel must handle the same fields in the same order. Each nullable Long is
 * preceded by an int flag, because Parcel has no nullable long.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.RecordFollowup

data class RecordFollowupDto(
    @SerializedName("recordId") val recordId: Long? = null,
    @SerializedName("recordVersion") val recordVersion: Long? = null,
    @SerializedName("followupTime") val followupTime: String? = null,
    @SerializedName("followupDate") val followupDate: String? = null,
    @SerializedName("followupById") val followupById: String? = null,
    @SerializedName("followupByName") val followupByName: String? = null,
    @SerializedName("recordedByName") val recordedByName: String? = null,
    @SerializedName("recordDate") val recordDate: String? = null,
    @SerializedName("comments") val comments: String? = null,
) : Parcelable, DtoMapper<RecordFollowupDto, RecordFollowup> {

    /**
     * Every field is copied unchanged, nulls included, and the date and time strings are passed on
     * without parsing.
     */
    override fun mapToDomain(): RecordFollowup = RecordFollowup(
        recordId = recordId,
        recordVersion = recordVersion,
        followupTime = followupTime,
        followupDate = followupDate,
        followupById = followupById,
        followupByName = followupByName,
        recordedByName = recordedByName,
        recordDate = recordDate,
        comments = comments
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means no long follows. The reader treats any non-zero flag as present, so a
        // recordId of 42 is written as 1 and then 42.
        if (recordId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recordId)
        }
        if (recordVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recordVersion)
        }
        // writeString accepts null, so the string fields need no flag.
        parcel.writeString(followupTime)
        parcel.writeString(followupDate)
        parcel.writeString(followupById)
        parcel.writeString(followupByName)
        parcel.writeString(recordedByName)
        parcel.writeString(recordDate)
        parcel.writeString(comments)
    }

    companion object CREATOR : Parcelable.Creator<RecordFollowupDto> {
        /**
         * Reads follow the exact write order. Reordering either side would shift every later field
         * onto the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): RecordFollowupDto {
            return RecordFollowupDto(
                recordId = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                recordVersion = parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                followupTime = parcel.readString(),
                followupDate = parcel.readString(),
                followupById = parcel.readString(),
                followupByName = parcel.readString(),
                recordedByName = parcel.readString(),
                recordDate = parcel.readString(),
                comments = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecordFollowupDto?> {
            return arrayOfNulls(size)
        }
    }
}
