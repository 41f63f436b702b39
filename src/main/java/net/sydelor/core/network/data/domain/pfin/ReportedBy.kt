/*
 * Carries a reporter's id and name and turns them into three forms: a parcel, a ReportedByDto for
 * the network layer and an OptionItem for option lists.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemConverter
import net.sydelor.core.network.data.dto.pfin.ReportedByDto

data class ReportedBy(
    val id: String,
    val name: String
) : Parcelable, DomainToDtoMapper<ReportedByDto>, OptionItemConverter {

    /**
     * Reads id and then name, the order writeToParcel writes them; !! throws if either string
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun mapToDto(): ReportedByDto {
        return ReportedByDto(
            id = id,
            name = name
        )
    }

    /**
     * The option uses the same id and name, so a chosen option can be matched back to this
     * reporter by id.
     */
    override fun toOptionItem(): OptionItem {
        return OptionItem(
            id = id,
            name = name
        )
    }

    companion object CREATOR : Parcelable.Creator<ReportedBy> {
        override fun createFromParcel(parcel: Parcel): ReportedBy {
            return ReportedBy(parcel)
        }

        override fun newArray(size: Int): Array<ReportedBy?> {
            return arrayOfNulls(size)
        }
    }
}
