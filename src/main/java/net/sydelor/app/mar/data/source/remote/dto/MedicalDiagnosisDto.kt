/*
 * Holds one diagnosis record as deserialized by Gson from the JSON keys named in its annotations,
 * converts it into the MedicalDiagnosis domain object, and flattens it into an Android Parcel and
 * back. writeToParcel and CREATOR.createFromParcel must walk the same nine fields in the same
 * order, because a Parcel carries no field names and is read strictly by position. Strings go
 * through writeString directly, while the two nullable Booleans use a presence flag followed by
 * the value.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.MedicalDiagnosis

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
) : Parcelable, DtoMapper<Void, MedicalDiagnosis> {

    /**
     * All nine fields are passed positionally, so swapping two adjacent String arguments here
     * would still compile and silently put a value under the wrong field.
     */
    override fun mapToDomain() = MedicalDiagnosis(codeType, diagnosisCode, diagnosisDescription, dsm5, description,
            diagnosisDate, diagnosedBy, created, billable)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.codeType)
        dest.writeString(this.diagnosisCode)
        dest.writeString(this.diagnosisDescription)
        // Null is encoded as a single 0, and a value as 1 followed by 1 or 0, so true writes 1,1
        // and false writes 1,0, which keeps null distinct from false after the round trip.
        if (this.dsm5 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.dsm5) 1 else 0)
        }
        dest.writeString(this.description)
        dest.writeString(this.diagnosisDate)
        dest.writeString(this.diagnosedBy)
        dest.writeString(this.created)
        if (this.billable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.billable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalDiagnosisDto> = object : Parcelable.Creator<MedicalDiagnosisDto> {
            // Kotlin evaluates arguments left to right, so each presence flag is read before its
            // Boolean, in the same order as writeToParcel wrote them; reordering these arguments
            // would shift every later read.
            override fun createFromParcel(source: Parcel): MedicalDiagnosisDto {
                return MedicalDiagnosisDto(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<MedicalDiagnosisDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
