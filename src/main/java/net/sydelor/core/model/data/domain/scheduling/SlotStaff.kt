/*
 * Describes a staff member on a slot: check-in and check-out times, recording and signature ids,
 * and edit and verification flags. It is written to a Parcel by hand. Parcels are read by
 * position, so writeToParcel and Creator.createFromParcel must keep exactly the same field order.
 * The computed name properties build display strings for forms from the stored fields.
 */
package net.sydelor.core.model.data.domain.scheduling

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.utils.StringUtils

data class SlotStaff(
        val id: Int,
        val firstName: String,
        val lastName: String,
        val title: String,
        val checkInTime: String,
        val checkOutTime: String,
        private val voiceRecordingFileId: String,
        private val signatureImageId: String,
        val isEdited: Boolean,

        val isVerificationDone: Boolean
) : Parcelable {

    /**
     * Puts the last name before the first name, with a space as the delimiter.
     */
    val formattedNameForForm: String
        get() = StringUtils.joinWithDelimiter(" ", lastName, firstName)

    /**
     * Builds on the surname-first name and appends the title after a comma and space.
     */
    val formattedNameWithTitleForForm: String
        get() = StringUtils.joinWithDelimiter(", ", formattedNameForForm, title)


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(firstName)
            writeString(lastName)
            writeString(title)
            writeString(checkInTime)
            writeString(checkOutTime)
            writeString(voiceRecordingFileId)
            writeString(signatureImageId)
            // Booleans travel as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (isEdited) 1 else 0)
            writeInt(if (isVerificationDone) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotStaff> = SlotStaff.Creator()
    }

    class Creator : Parcelable.Creator<SlotStaff> {
        override fun createFromParcel(parcel: Parcel): SlotStaff {
            // Reads in exactly the writeToParcel order: id, five strings, two ids, then the two
            // flags. A null string in any slot makes !! throw.
            return SlotStaff(parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<SlotStaff?> {
            return arrayOfNulls(i)
        }
    }

}
