/*
 * Models the errors from a self-scheduling request as either one general message or a set of
 * per-field errors, each held as an optional pair of an Int? and a String. FieldErrors can cross
 * Android component boundaries: writeToParcel writes fifteen pairs and then noField, and the
 * Parcel constructor reads them back in that same order, so the two lists must always change
 * together. Field holds the string names for those fields, with dotted paths for the nested
 * address parts.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

sealed class ErrorResult {
    data class GeneralError(val errorMessage: String) : ErrorResult()
    /**
     * Every property defaults to null and is a var, so an empty instance can be built and filled
     * in later; a null property means that field has no error.
     */
    data class FieldErrors(
        var startDate: Pair<Int?, String>? = null,
        var endDate: Pair<Int?, String>? = null,
        var client: Pair<Int?, String>? = null,
        var program: Pair<Int?, String>? = null,
        var service1: Pair<Int?, String>? = null,
        var service2: Pair<Int?, String>? = null,
        var staffService: Pair<Int?, String>? = null,
        var slotStaff: Pair<Int?, String>? = null,
        var address1Street1: Pair<Int?, String>? = null,
        var address1City: Pair<Int?, String>? = null,
        var address1Zip: Pair<Int?, String>? = null,
        var address2Street1: Pair<Int?, String>? = null,
        var address2City: Pair<Int?, String>? = null,
        var address2Zip: Pair<Int?, String>? = null,
        var ivrPhone: Pair<Int?, String>? = null,
        var noField: String? = null
    ) : ErrorResult(), Parcelable {

        /**
         * Reads back in the exact order writeToParcel writes, and a pair written as null comes
         * back as null. The casts are unchecked, so a reordered write would only fail at runtime.
         */
        constructor(parcel: Parcel) : this(
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readSerializable() as Pair<Int?, String>?,
                parcel.readString()
        ) {
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // The cast succeeds because kotlin.Pair implements java.io.Serializable, and Int and
            // String are serializable as well.
            dest.writeSerializable(startDate as Serializable?)
            dest.writeSerializable(endDate as Serializable?)
            dest.writeSerializable(client as Serializable?)
            dest.writeSerializable(program as Serializable?)
            dest.writeSerializable(service1 as Serializable?)
            dest.writeSerializable(service2 as Serializable?)
            dest.writeSerializable(staffService as Serializable?)
            dest.writeSerializable(slotStaff as Serializable?)
            dest.writeSerializable(address1Street1 as Serializable?)
            dest.writeSerializable(address1City as Serializable?)
            dest.writeSerializable(address1Zip as Serializable?)
            dest.writeSerializable(address2Street1 as Serializable?)
            dest.writeSerializable(address2City as Serializable?)
            dest.writeSerializable(address2Zip as Serializable?)
            dest.writeSerializable(ivrPhone as Serializable?)
            // noField is written last as a plain string, matching the final readString in the
            // Parcel constructor.
            dest.writeString(noField)
        }

        /**
         * Android looks up a static field named CREATOR to rebuild parcels, which is why the
         * companion object carries that name.
         */
        companion object CREATOR : Parcelable.Creator<FieldErrors> {
            override fun createFromParcel(parcel: Parcel): FieldErrors {
                return FieldErrors(parcel)
            }

            /**
             * Returns an array of nulls that the framework fills in with elements.
             */
            override fun newArray(size: Int): Array<FieldErrors?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Field {
        const val START_DATE = "startDate"
        const val END_DATE = "endDate"
        const val CLIENT = "client"
        const val PROGRAM = "program"
        const val SERVICE1 = "service1"
        const val SERVICE2 = "service2"
        const val STAFF_SERVICE = "staffService"
        const val SLOT_STAFF = "slotStaffs"
        /**
         * The address keys use dotted paths, such as "address1.city", rather than flat property
         * names.
         */
        const val ADDRESS_1_STREET_1 = "address1.street1"
        const val ADDRESS_1_CITY = "address1.city"
        const val ADDRESS_1_ZIP = "address1.zip"
        const val ADDRESS_2_STREET_1 = "address2.street1"
        const val ADDRESS_2_CITY = "address2.city"
        const val ADDRESS_2_ZIP = "address2.zip"
        const val IVR_PHONE = "ivrPhone"
    }
}
