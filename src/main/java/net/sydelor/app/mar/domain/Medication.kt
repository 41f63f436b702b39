/*
 * Carries one medication record, including an optional list of timing-quantity entries, across
 * Android components through a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must be changed
 * together. Each nullable number, and the list, is preceded by an int flag: 1 means a value
 * follows and 0 means null. Strings are written directly. Nested MedicationTimingQuantity items
 * use their own writeToParcel and CREATOR.
 */
package net.sydelor.app.mar.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its values by position, so reordering these parameters also requires
 * reordering the reads. medicationType defaults to 0 rather than null, unlike the other optional
 * numbers.
 */
data class Medication(
        val id: Int = 0,
        val medicationName: String? = null,
        val medicationType: Int? = 0,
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
        val discontinuedDate: String? = null,
        val comments: String? = null,
        val discontinuedDateInt: Int? = null,
        val discontinuedByName: String? = null,
        val status: Int? = null,
        val packagedDrugId: String? = null,
        val mostRecentOrderDate: String? = null,
        val mostRecentOrderPrescriptionNo: String? = null,
        val medicationImageId: Int? = null,
        val tqs: List<MedicationTimingQuantity>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(medicationName)

            // For example, medicationType = 2 writes 1 and then 2, while null writes only 0, so
            // the reader consumes one int and produces null. The let only sequences the second
            // write; its result is ignored.
            if (medicationType != null)
                writeInt(1).let { writeInt(medicationType) }
            else
                writeInt(0)

            writeString(strength)
            writeString(strengthUnit)
            writeString(formOfDosage)
            writeString(prescriberName)

            if (totalUnit != null)
                writeInt(1).let { writeFloat(totalUnit) }
            else
                writeInt(0)

            writeString(route)
            writeString(routeDevice)
            writeString(routeMethod)
            writeString(routeInstruction)
            writeString(purpose)
            writeString(discontinuedDate)
            writeString(comments)

            if (discontinuedDateInt != null)
                writeInt(1).let { writeInt(discontinuedDateInt) }
            else
                writeInt(0)

            writeString(discontinuedByName)

            if (status != null)
                writeInt(1).let { writeInt(status) }
            else
                writeInt(0)

            writeString(packagedDrugId)
            writeString(mostRecentOrderDate)
            writeString(mostRecentOrderPrescriptionNo)

            if (medicationImageId != null)
                writeInt(1).let { writeInt(medicationImageId) }
            else
                writeInt(0)

            // Two items write 1, then 2, then each item's own fields. An empty list writes 1 and
            // then 0, so it comes back as an empty list rather than null.
            if (tqs != null) {
                writeInt(1)
                writeInt(tqs.size)
                tqs.forEach { it.writeToParcel(this, flags) }
            } else {
                writeInt(0)
            }
        }
    }

    /**
     * The parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Medication> {

            // Every read consumes the next value in write order, so a single mismatched read or
            // write shifts all later fields.
            override fun createFromParcel(parcel: Parcel): Medication {
                parcel.apply {
                    return Medication(
                            readInt(),
                            readString(),
                            if (readInt() != 0) readInt() else null,
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() != 0) readFloat() else null,
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() != 0) readInt() else null,
                            readString(),
                            if (readInt() != 0) readInt() else null,
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() != 0) readInt() else null,
                            // presence flag, then list size, then the items
                            if (readInt() != 0) with(readInt()) { ArrayList<MedicationTimingQuantity>(this).apply { for (x in 0 until this@with) add(MedicationTimingQuantity.CREATOR.createFromParcel(parcel)) } } else null)
                }
            }

            // Supplies an array of nulls of the requested size, to be filled when a Parcel holds
            // an array of these objects.
            override fun newArray(size: Int) = arrayOfNulls<Medication>(size)
        }

        /**
         * The status value this code names as approved; this class does not use it itself.
         */
        const val STATUS_APPROVED = 3
    }
}
