/*
 * Bundles the client, templates, time zone and command id that describe a time-tracking request,
 * and serializes them through a Parcel.
 */
package net.sydelor.core.network.data.domain.timetracking

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.timetracking.Template
import kotlinx.parcelize.parcelableCreator

data class TimeTrackingCriteria(
    val client: Client? = null,
    val templates: List<Template>,
    val tz: String? = null,
    val criteriaCommandId: String
) : Parcelable {

    /**
     * Fields are read in write order: the client through the Parcel's parcelable lookup, then a
     * count and that many templates, then tz and the required command id.
     */
    private constructor(parcel: Parcel) : this(
        client = parcel.readParcelable(TimeTrackingCriteria::class.java.classLoader),
        templates = mutableListOf<Template>().apply {
            // The size prefix drives the loop, so a count of 0 gives an empty list, and each
            // template comes from the creator returned by parcelableCreator.
            parcel.readInt().let { size ->
                repeat(size) { index ->
                    add(index, parcelableCreator<Template>().createFromParcel(parcel))
                }
            }
        },
        tz = parcel.readString(),
        criteriaCommandId = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(client, flags)

        // Templates are written without class names, which matches the reader, since it always
        // uses the Template creator.
        parcel.writeInt(templates.size)
        templates.forEach { template ->
            template.writeToParcel(parcel, flags)
        }

        parcel.writeString(tz)
        parcel.writeString(criteriaCommandId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeTrackingCriteria> {
            override fun createFromParcel(parcel: Parcel): TimeTrackingCriteria {
                return TimeTrackingCriteria(parcel)
            }

            override fun newArray(size: Int): Array<TimeTrackingCriteria?> {
                return arrayOfNulls(size)
            }
        }
    }
}
