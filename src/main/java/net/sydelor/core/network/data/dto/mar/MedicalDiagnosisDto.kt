/*
 * Holds one diagnosis entry parsed from JSON, maps it field by field to the domain
 * MedicalDiagnosis, and serialises itself to Android Parcels. Strings are written directly, while
 * the two nullable Booleans use a flag-then-value encoding. createFromParcel must read everything
 * in exactly the order writeToParcel writes it, or later fields shift.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.MedicalDiagnosis

data class MedicalDiagnosisDto(
    @SerializedName("codeType")
    val codeType: String? = null,

    @SerializedName("diagnosisCode")
    var diagnosisCode: String? = null,

    @SerializedName("diagnosisDescription")
    val diagnosisDescription: String? = null,

    @SerializedName("dsm5")
    val dsm5: Boolean? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("diagnosisDate")
    var diagnosisDate: String? = null,

    @SerializedName("diagnosedBy")
    var diagnosedBy: String? = null,

    @SerializedName("created")
    var created: String? = null,

    @SerializedName("billable")
    val billable: Boolean? = null

) : Parcelable, DtoToDomainMapper<MedicalDiagnosis> {
    /**
     * Arguments are positional, so they must follow the constructor order of MedicalDiagnosis.
     */
    override fun mapToDomain(): MedicalDiagnosis {
        return MedicalDiagnosis(
            codeType,
            diagnosisCode,
            diagnosisDescription,
            dsm5,
            description,
            diagnosisDate,
            diagnosedBy,
            created,
            billable
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            writeString(codeType)
            writeString(diagnosisCode)
            writeString(diagnosisDescription)
            // Parcel has no nullable Boolean, so a presence int comes first and the value int
            // follows only when present: null writes [0], true writes [1, 1], false writes [1, 0].
            if (dsm5 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (dsm5) 1 else 0)
            }
            writeString(description)
            writeString(diagnosisDate)
            writeString(diagnosedBy)
            writeString(created)
            if (billable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (billable) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MedicalDiagnosisDto> {
        override fun createFromParcel(parcel: Parcel) = MedicalDiagnosisDto(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<MedicalDiagnosisDto>(size)
    }
}
