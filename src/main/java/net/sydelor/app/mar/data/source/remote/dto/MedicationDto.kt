/*
 * MedicationDto carries one medication record read from JSON, with each property bound to a JSON
 * key by @SerializedName. mapToDomain copies it into a domain Medication. A hand-written
 * Parcelable implementation lets the record travel in an Android Parcel. writeToParcel and the
 * private Parcel constructor must read and write the fields in the same order. Nullable numbers
 * and the tqs list are written as a 0/1 presence flag, followed by the value only when it is
 * present.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.Medication

/**
 * The private Parcel constructor passes values to these parameters by position, so any property
 * that is reordered or added must be changed there and in writeToParcel in the same slot.
 */
data class MedicationDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("medicationName")
    val medicationName: String? = null,
    @SerializedName("medicationType")
    val medicationType: Int? = 0,
    @SerializedName("strength")
    val strength: String? = null,
    @SerializedName("strengthUnit")
    val strengthUnit: String? = null,
    @SerializedName("formOfDosage")
    val formOfDosage: String? = null,
    @SerializedName("prescriberName")
    val prescriberName: String? = null,
    @SerializedName("totalUnit")
    val totalUnit: Float? = null,
    @SerializedName("route")
    val route: String? = null,
    @SerializedName("routeDevice")
    val routeDevice: String? = null,
    @SerializedName("routeMethod")
    val routeMethod: String? = null,
    @SerializedName("routeInstruction")
    val routeInstruction: String? = null,
    @SerializedName("purpose")
    val purpose: String? = null,
    @SerializedName("discontinuedDate")
    val discontinuedDate: String? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("discontinuedDateInt")
    val discontinuedDateInt: Int? = null,
    @SerializedName("discontinuedByName")
    val discontinuedByName: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("packagedDrugId")
    val packagedDrugId: String? = null,
    @SerializedName("mostRecentOrderDate")
    val mostRecentOrderDate: String? = null,
    @SerializedName("mostRecentOrderPrescriptionNo")
    val mostRecentOrderPrescriptionNo: String? = null,
    @SerializedName("medicationImageId")
    val medicationImageId: Int? = null,
    @SerializedName("tqs")
    val tqs: List<MedicationTimingQuantityDto>? = null

) : Parcelable, DtoMapper<MedicationDto, Medication> {

    // Medication is built by position in this same property order. A null tqs stays null rather
    // than becoming an empty list, and each element is converted by its own mapToDomain.
    override fun mapToDomain(): Medication {
        return Medication(
            id,
            medicationName,
            medicationType,
            strength,
            strengthUnit,
            formOfDosage,
            prescriberName,
            totalUnit,
            route,
            routeDevice,
            routeMethod,
            routeInstruction,
            purpose,
            discontinuedDate,
            comments,
            discontinuedDateInt,
            discontinuedByName,
            status,
            packagedDrugId,
            mostRecentOrderDate,
            mostRecentOrderPrescriptionNo,
            medicationImageId,
            tqs?.map { it.mapToDomain() }?.toList()
        )
    }

    // Values are read in the exact order writeToParcel wrote them. Strings need no flag because
    // readString restores null itself. For a nullable number, a leading 0 means null and nothing
    // else was written. For example, a null medicationType leaves only a 0, so the next read is
    // already strength's string.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            // A 0 flag gives a null list. Otherwise the next int is the element count, and each
            // element is decoded by MedicationTimingQuantityDto.CREATOR, which must consume
            // exactly what that element's writeToParcel produced. A count of 2 means two
            // createFromParcel calls.
            if (it == 0) null else ArrayList<MedicationTimingQuantityDto>().apply {
                repeat(parcel.readInt()) { add(MedicationTimingQuantityDto.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    // Each nullable number is written as a 1 followed by its value, or as a lone 0. Skipping a
    // flag or a value here would shift every later read in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(medicationName)
        parcel.writeInt(if (medicationType == null) 0 else 1)
        medicationType?.let { parcel.writeInt(it) }
        parcel.writeString(strength)
        parcel.writeString(strengthUnit)
        parcel.writeString(formOfDosage)
        parcel.writeString(prescriberName)
        parcel.writeInt(if (totalUnit == null) 0 else 1)
        totalUnit?.let { parcel.writeFloat(it) }
        parcel.writeString(route)
        parcel.writeString(routeDevice)
        parcel.writeString(routeMethod)
        parcel.writeString(routeInstruction)
        parcel.writeString(purpose)
        parcel.writeString(discontinuedDate)
        parcel.writeString(comments)
        parcel.writeInt(if (discontinuedDateInt == null) 0 else 1)
        discontinuedDateInt?.let { parcel.writeInt(it) }
        parcel.writeString(discontinuedByName)
        parcel.writeInt(if (status == null) 0 else 1)
        status?.let { parcel.writeInt(it) }
        parcel.writeString(packagedDrugId)
        parcel.writeString(mostRecentOrderDate)
        parcel.writeString(mostRecentOrderPrescriptionNo)
        parcel.writeInt(if (medicationImageId == null) 0 else 1)
        medicationImageId?.let { parcel.writeInt(it) }
        // A list of three timings is written as 1, then 3, then the three element records back to
        // back.
        parcel.writeInt(if (tqs == null) 0 else 1)
        tqs?.apply {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // Returning 0 declares that the contents hold no special objects, such as file descriptors,
    // that need flagging.
    override fun describeContents(): Int = 0

    // createFromParcel delegates to the private Parcel constructor. newArray returns an array of
    // the requested size filled with nulls.
    class Creator : Parcelable.Creator<MedicationDto> {
        override fun createFromParcel(parcel: Parcel): MedicationDto = MedicationDto(parcel)

        override fun newArray(size: Int): Array<MedicationDto?> = arrayOfNulls(size)
    }

    // Android finds a Parcelable's creator through a static field named CREATOR, and @JvmField
    // makes this companion property that field instead of a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationDto> = Creator()
    }
}
