/*
 * Represents a service entry that is a Service subtype and can pass through an Android Parcel.
 * writeToParcel writes the twelve properties in constructor order, and the companion CREATOR reads
 * them back in that same order, so the two sequences must be changed together.
 */
package net.sydelor.core.model.data.domain.scheduling

import android.os.Parcel
import android.os.Parcelable

data class IndividualService(
    val provId: Int,
    val description: String,
    val code: String,
    val descCodeId: Int,
    val unitCost: Double,
    val unitMeasureForCalculation: Int,
    val tz: String,
    val serviceDescriptionCodeWithUnitCount: String,
    override var displayName: String,
    val ispProgramId: Int,
    val descriptionWithCode: String,
    val descriptionWithCodeAndDate: String,
) : Service<IndividualService>(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The var displayName is written with its value at this moment, so a copy rebuilt from the
     * parcel keeps any reassignment made before writing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(provId)
        dest.writeString(description)
        dest.writeString(code)
        dest.writeInt(descCodeId)
        dest.writeDouble(unitCost)
        dest.writeInt(unitMeasureForCalculation)
        dest.writeString(tz)
        dest.writeString(serviceDescriptionCodeWithUnitCount)
        dest.writeString(displayName)
        dest.writeInt(ispProgramId)
        dest.writeString(descriptionWithCode)
        dest.writeString(descriptionWithCodeAndDate)
    }

    companion object CREATOR : Parcelable.Creator<IndividualService> {
        /**
         * Positional arguments mirror the write sequence, and every readString is asserted
         * non-null, so a null string in the parcel throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): IndividualService {
            return IndividualService(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IndividualService?> {
            return arrayOfNulls(size)
        }
    }
}
