/*
 * Carries one medication record and lets Android pass it between components through a Parcel.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order, so the two must always change together. A nullable number or list is written as
 * a presence flag of 0 or 1, followed by the value only when the flag is 1. Booleans travel as 1
 * or 0 ints. Two helpers compare the stored integer dates with a caller-supplied current date.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

/**
 * formId is the only non-null String, which is why the Parcel constructor can read it with !!
 * without failing on parcels this class wrote.
 */
data class Medication(
    val id: Int = 0,
    val formId: String,
    val medicationName: String? = null,
    val medicationType: Int? = 0,
    val programName: String? = null,
    val strength: String? = null,
    val strengthUnit: String? = null,
    val formOfDosage: String? = null,
    val prescriberName: String? = null,
    val totalUnit: Float? = null,
    val route: String? = null,
    val routeDevice: String? = null,
    val routeMethod: String? = null,
    val routeInstruction: String? = null,
    val purpose: String? = null,
    val comments: String? = null,
    val discontinuedDate: String? = null,
    val discontinuedDateInt: Int? = null,
    val discontinuedTime: String? = null,
    val discontinuedTimeInt: Int? = null,
    val discontinuedByName: String? = null,
    val status: Int? = null,
    val endDateInt: Int? = null,
    val packagedDrugId: String? = null,
    val mostRecentOrderDate: String? = null,
    val mostRecentOrderPrescriptionNo: String? = null,
    val medicationImageId: Int? = null,
    val drugCountEnabled: Boolean = false,
    val tqs: List<MedicationTimingQuantity>? = null,
    val tz: String? = null,
    val medAdministerTimes: String? = null,
    val controlledSubstance: Boolean = false,
    val controlType: String? = null
) : Parcelable {

    /**
     * Each readInt().let step first consumes the presence flag, then reads a value only if the
     * flag is nonzero. For example, medicationType 5 is written as 1 then 5 and read back as 5. A
     * null is written as just 0, and the next read moves on to programName.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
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
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt().let {
            // A flag of 0 gives a null list. Otherwise a size follows and then that many elements,
            // each built by MedicationTimingQuantity.CREATOR. An empty list is written as 1 then
            // 0, so it comes back empty rather than null.
            if (it == 0) null
            else parcel.readInt().let { size ->
                ArrayList<MedicationTimingQuantity>(size).apply {
                    repeat(size) {
                        add(MedicationTimingQuantity.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    /**
     * The comparison is strict: a discontinuedDateInt equal to currentDateInt returns false, and
     * only an earlier value returns true. A null date always returns false.
     */
    fun isDiscontinued(currentDateInt: Int): Boolean = discontinuedDateInt != null && discontinuedDateInt < currentDateInt
    /**
     * This uses the same strict rule with endDateInt, so a null endDateInt never counts as
     * inactive.
     */
    fun isInactive(currentDateInt: Int): Boolean = endDateInt != null && endDateInt < currentDateInt

    /**
     * The write order here must match the read order in the Parcel constructor field for field, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(formId)
            writeString(medicationName)
            // The flag lets a stored 0 be told apart from null: 0 is written as 1 then 0, and null
            // is written as just 0.
            if (medicationType == null) writeInt(0) else {
                writeInt(1)
                writeInt(medicationType)
            }
            writeString(programName)
            writeString(strength)
            writeString(strengthUnit)
            writeString(formOfDosage)
            writeString(prescriberName)
            if (totalUnit == null) writeInt(0) else {
                writeInt(1)
                writeFloat(totalUnit)
            }
            writeString(route)
            writeString(routeDevice)
            writeString(routeMethod)
            writeString(routeInstruction)
            writeString(purpose)
            writeString(comments)
            writeString(discontinuedDate)
            if (discontinuedDateInt == null) writeInt(0) else {
                writeInt(1)
                writeInt(discontinuedDateInt)
            }
            writeString(discontinuedTime)
            if (discontinuedTimeInt == null) writeInt(0) else {
                writeInt(1)
                writeInt(discontinuedTimeInt)
            }
            writeString(discontinuedByName)
            if (status == null) writeInt(0) else {
                writeInt(1)
                writeInt(status)
            }
            if (endDateInt == null) writeInt(0) else {
                writeInt(1)
                writeInt(endDateInt)
            }
            writeString(packagedDrugId)
            writeString(mostRecentOrderDate)
            writeString(mostRecentOrderPrescriptionNo)
            if (medicationImageId == null) writeInt(0) else {
                writeInt(1)
                writeInt(medicationImageId)
            }
            // Booleans are stored as ints, and the constructor turns any nonzero value back into
            // true.
            writeInt(if (drugCountEnabled) 1 else 0)
            if (tqs == null) writeInt(0) else {
                writeInt(1)
                writeInt(tqs.size)
                // Each element writes itself with the same flags, and the constructor reads the
                // elements back in list order.
                tqs.forEach { it.writeToParcel(dest, flags) }
            }
            writeString(tz)
            writeString(medAdministerTimes)
            writeInt(if (controlledSubstance) 1 else 0)
            writeString(controlType)
        }
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        const val STATUS_APPROVED: Int = 3

        @JvmField
        val CREATOR: Parcelable.Creator<Medication> = object : Parcelable.Creator<Medication> {
            override fun createFromParcel(source: Parcel): Medication {
                return Medication(source)
            }

            // This returns an array of nulls for the caller to fill.
            override fun newArray(size: Int): Array<Medication?> {
                return arrayOfNulls(size)
            }
        }
    }
}
