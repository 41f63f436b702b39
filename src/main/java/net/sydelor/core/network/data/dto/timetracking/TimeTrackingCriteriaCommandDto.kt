/*
 * Pairs time tracking criteria with a command id and maps them into one domain criteria object. It
 * implements Parcelable by hand, so writeToParcel and createFromParcel must use the same order: a
 * presence flag, then the nested criteria if present, then the command id.
 */
package net.sydelor.core.network.data.dto.timetracking

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoMapper
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria

@Keep
data class TimeTrackingCriteriaCommandDto(

    @SerializedName("timeTrackingCriteria")
    val timeTrackingCriteriaDto: TimeTrackingCriteriaDto? = null,

    @SerializedName("commandId")
    val commandId: String? = null,

    ) : Parcelable, DtoMapper<TimeTrackingCriteriaCommandDto, TimeTrackingCriteria> {
    /**
     * Without nested criteria, client and tz become null and templates an empty list. A missing
     * command id becomes an empty string.
     */
    override fun mapToDomain() = TimeTrackingCriteria(
        client = timeTrackingCriteriaDto?.client,
        templates = timeTrackingCriteriaDto?.templates ?: listOf(),
        tz = timeTrackingCriteriaDto?.tz,
        criteriaCommandId = commandId.orEmpty()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The 0/1 marker lets createFromParcel detect a null criteria before it tries to read any
        // of its fields.
        if (timeTrackingCriteriaDto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeTrackingCriteriaDto.writeToParcel(parcel, flags)
        }
        writeString(commandId)
    }

    companion object CREATOR : Parcelable.Creator<TimeTrackingCriteriaCommandDto> {
        /**
         * Argument order matches the constructor: the flag and nested criteria are read first,
         * then the command id string.
         */
        override fun createFromParcel(parcel: Parcel) = TimeTrackingCriteriaCommandDto(
            if (parcel.readInt() == 0) null else TimeTrackingCriteriaDto.CREATOR.createFromParcel(parcel),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<TimeTrackingCriteriaCommandDto>(size)
    }
}
