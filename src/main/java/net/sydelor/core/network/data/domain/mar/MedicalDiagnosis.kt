/*
 * Holds a diagnosis record of nullable strings and two nullable flags, and flattens it into a
 * Parcel so it can be rebuilt on the other side. writeToParcel and createFromParcel must walk the
 * fields in the same order, since Parcel values carry no names.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class MedicalDiagnosis(
    val codeType: String? = null,
    var diagnosisCode: String? = null,
    val diagnosisDescription: String? = null,
    val dsm5: Boolean? = null,
    var description: String? = null,
    var diagnosisDate: String? = null,
    var diagnosedBy: String? = null,
    var created: String? = null,
    val billable: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(codeType)
        dest.writeString(diagnosisCode)
        dest.writeString(diagnosisDescription)
        // A nullable Boolean is written as a presence int, then its value only when present: null
        // writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (dsm5 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (dsm5) 1 else 0)
        }
        dest.writeString(description)
        dest.writeString(diagnosisDate)
        dest.writeString(diagnosedBy)
        dest.writeString(created)
        if (billable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (billable) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MedicalDiagnosis> {
        /**
         * Each flag reads its presence int first, and a second int only when that was nonzero,
         * mirroring the writer; reading a fixed count would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): MedicalDiagnosis =
            MedicalDiagnosis(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<MedicalDiagnosis?> = arrayOfNulls(size)
    }
}
