/*
 * Holds one medication record as read from JSON through the SerializedName keys, turns it into the
 * domain Medication, and can be sent through an Android Parcel. mapToDomain passes most fields
 * through unchanged, replaces a few nulls with defaults and builds a display string of
 * administration times from the nested timing quantities. writeToParcel and
 * CREATOR.createFromParcel are a matched pair: they write and read the same fields in the same
 * order. Each nullable primitive is preceded by a 0/1 presence int, so the two methods must change
 * together.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.Medication

/**
 * The order of the constructor parameters matters because createFromParcel passes its values by
 * position. Most nullable fields default to null, but medicationType defaults to 0 and
 * controlledSubstance to false.
 */
data class MedicationDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("formId")
    val formId: String? = null,
    @SerializedName("medicationName")
    val medicationName: String? = null,
    @SerializedName("medicationType")
    val medicationType: Int? = 0,
    @SerializedName("programName")
    val programName: String? = null,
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
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("discontinuedDate")
    val discontinuedDate: String? = null,
    @SerializedName("discontinuedDateInt")
    val discontinuedDateInt: Int? = null,
    @SerializedName("discontinuedTime")
    val discontinuedTime: String? = null,
    @SerializedName("discontinuedTimeInt")
    val discontinuedTimeInt: Int? = null,
    @SerializedName("discontinuedByName")
    val discontinuedByName: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("endDateInt")
    val endDateInt: Int? = null,
    @SerializedName("packagedDrugId")
    val packagedDrugId: String? = null,
    @SerializedName("mostRecentOrderDate")
    val mostRecentOrderDate: String? = null,
    @SerializedName("mostRecentOrderPrescriptionNo")
    val mostRecentOrderPrescriptionNo: String? = null,
    @SerializedName("medicationImageId")
    val medicationImageId: Int? = null,
    @SerializedName("drugCountEnabled")
    val drugCountEnabled: Boolean? = null,
    @SerializedName("tqs")
    val tqs: List<MedicationTimingQuantityDto>? = null,
    @SerializedName("tz")
    val tz: String? = null,
    @SerializedName("controlledSubstance")
    val controlledSubstance: Boolean? = false,
    @SerializedName("controlType")
    val controlType: String? = null
) : DtoToDomainMapper<Medication>, Parcelable {

    // Nulls are replaced only for formId (empty string), drugCountEnabled and controlledSubstance
    // (both false). Each timing quantity is mapped through its own mapToDomain, and
    // medAdministerTimes is computed here from tqs rather than read from a field.
    override fun mapToDomain(): Medication {
        return Medication(
            id = id,
            formId = formId.orEmpty(),
            medicationName = medicationName,
            medicationType = medicationType,
            programName = programName,
            strength = strength,
            strengthUnit = strengthUnit,
            formOfDosage = formOfDosage,
            prescriberName = prescriberName,
            totalUnit = totalUnit,
            route = route,
            routeDevice = routeDevice,
            routeMethod = routeMethod,
            routeInstruction = routeInstruction,
            purpose = purpose,
            comments = comments,
            discontinuedDate = discontinuedDate,
            discontinuedDateInt = discontinuedDateInt,
            discontinuedTime = discontinuedTime,
            discontinuedTimeInt = discontinuedTimeInt,
            discontinuedByName = discontinuedByName,
            status = status,
            endDateInt = endDateInt,
            packagedDrugId = packagedDrugId,
            mostRecentOrderDate = mostRecentOrderDate,
            mostRecentOrderPrescriptionNo = mostRecentOrderPrescriptionNo,
            medicationImageId = medicationImageId,
            drugCountEnabled = drugCountEnabled ?: false,
            tqs = tqs?.map { it.mapToDomain() },
            tz = tz,
            medAdministerTimes = loadMedAdministerTimes(),
            controlledSubstance = controlledSubstance ?: false,
            controlType = controlType
        )
    }

    // Joins the non-empty times and schedule texts of all schedules, or null without tqs
    fun loadMedAdministerTimes(): String? {
        // Schedules keep the order of their timing quantities. A non-null tqs with no schedules
        // gives an empty result rather than null.
        return tqs?.let { tqs ->
            val schedules = tqs.flatMap { tq ->
                tq.schedules.orEmpty()
            }

            // Each schedule adds its time before its text. For example, schedules (time "08:00",
            // text null) and (time "", text "Before bed") give "08:00, Before bed".
            schedules.flatMap { schedule ->
                listOfNotNull(schedule.time, schedule.scheduleText)
                    .filter { it.isNotEmpty() }
            }.joinToString(", ")
        }
    }

    // Zero reports that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Strings are written directly, because Parcel.writeString accepts null. Each nullable Int,
    // Float or Boolean instead gets a presence int first, so the reader can tell null apart from a
    // real value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(formId)
        dest.writeString(medicationName)
        // For example, medicationType 3 writes 1 and then 3, while null writes only 0.
        // createFromParcel reads the flag and reads the value only when the flag is 1.
        if (medicationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(medicationType)
        }
        dest.writeString(programName)
        dest.writeString(strength)
        dest.writeString(strengthUnit)
        dest.writeString(formOfDosage)
        dest.writeString(prescriberName)
        // The same presence flag is used, followed by a float. The reader must call readFloat
        // here, not readInt.
        if (totalUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalUnit)
        }
        dest.writeString(route)
        dest.writeString(routeDevice)
        dest.writeString(routeMethod)
        dest.writeString(routeInstruction)
        dest.writeString(purpose)
        dest.writeString(comments)
        dest.writeString(discontinuedDate)
        if (discontinuedDateInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discontinuedDateInt)
        }
        dest.writeString(discontinuedTime)
        if (discontinuedTimeInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discontinuedTimeInt)
        }
        dest.writeString(discontinuedByName)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        if (endDateInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endDateInt)
        }
        dest.writeString(packagedDrugId)
        dest.writeString(mostRecentOrderDate)
        dest.writeString(mostRecentOrderPrescriptionNo)
        if (medicationImageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(medicationImageId)
        }
        // Booleans are stored as two ints so that null, false and true stay distinct: 0; 1 then 0;
        // 1 then 1.
        if (drugCountEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (drugCountEnabled) 1 else 0)
        }
        // After the presence flag comes the element count, then each item's own writeToParcel. The
        // reader relies on that count to know how many items to read back.
        if (tqs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tqs.size)
            for (item in tqs) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(tz)
        // This is the same three-state Boolean encoding as drugCountEnabled. A null is kept here
        // and is only turned into false later, in mapToDomain.
        if (controlledSubstance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (controlledSubstance) 1 else 0)
        }
        dest.writeString(controlType)
    }

    // Android looks up this companion object by the name CREATOR to rebuild instances from a
    // Parcel.
    companion object CREATOR : Parcelable.Creator<MedicationDto> {
        override fun createFromParcel(parcel: Parcel): MedicationDto {
            // The arguments follow the constructor order and the writeToParcel order exactly.
            // Adding, removing or reordering a field in one place without the others shifts every
            // later read.
            return MedicationDto(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else arrayListOf<MedicationTimingQuantityDto>().apply {
                    // The count written before the items decides how many are read.
                    // MedicationTimingQuantityDto.createFromParcel must consume exactly what its
                    // writeToParcel produced, or every later field is misread.
                    repeat(parcel.readInt()) {
                        add(MedicationTimingQuantityDto.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<MedicationDto?> {
            return arrayOfNulls(size)
        }
    }
}
