/*
 * Carries the client, time zone and template list of a time tracking query, and writes them to a
 * Parcel by hand. The client goes through the generic Parcelable path with this class's loader,
 * while the templates follow a presence flag and a count.
 */
package net.sydelor.core.network.data.dto.timetracking

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import net.sydelor.core.model.data.domain.common.Client
import kotlinx.parcelize.parcelableCreator

@Keep
data class TimeTrackingCriteriaDto(

    @SerializedName("client")
    val client: Client? = null,

    @SerializedName("tz")
    val tz: String? = null,

    @SerializedName("templates")
    val templates: List<Template>? = null,

    ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        parcel.writeParcelable(client, flags)
        parcel.writeString(tz)
        // A null list writes only 0. Otherwise it writes 1, the size and each template, so a list
        // of 2 gives two ints followed by two template payloads.
        if (templates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templates.size)
            templates.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TimeTrackingCriteriaDto> {
        override fun createFromParcel(parcel: Parcel) = TimeTrackingCriteriaDto(
            parcel.readParcelable(TimeTrackingCriteriaDto::class.java.classLoader),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // Reads size templates in order through the Parcelize creator. A size of 0 yields
                // an empty range and therefore an empty list, not null.
                val size = parcel.readInt()
                (1..size).map { parcelableCreator<Template>().createFromParcel(parcel) }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<TimeTrackingCriteriaDto>(size)
    }
}
