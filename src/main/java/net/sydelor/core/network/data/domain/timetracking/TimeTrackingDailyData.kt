/*
 * Holds one day's time-tracking form and copies it across Android Parcels by hand. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that
 * order. Any field that is added, removed or moved must therefore change both methods together.
 * Each list goes out as a count followed by every element's own writeToParcel output. isEditable
 * combines the canEdit flag with a bound on the cell index.
 */
package net.sydelor.core.network.data.domain.timetracking

import android.os.Parcel
import android.os.Parcelable
import net.sydelor.core.model.data.domain.common.Client

data class TimeTrackingDailyData(
    val id: Int = 0,
    val formId: String?,
    val templateId: Int,
    val templateName: String?,
    val timeTrackingOptions: List<TimeTrackingOption>,
    val note: String? = null,
    val client: Client? = null,
    val tz: String? = null,
    val timeTrackingCells: List<TimeTrackingCell>,
    val entryDate: String? = null,
    val commandId: String,
    val canEdit: Boolean = false,
    val canViewUpdateHistory: Boolean = false,
    val showNextDayLink: Boolean = false,
    val warningMessage: String? = null,
    val lastUpdatableCellIndex: Int = 0,
    val numberOfRows: Int = 0
) : Parcelable {

    /**
     * True only when the form allows edits and the index is strictly below lastUpdatableCellIndex.
     * For example, with canEdit true and a bound of 3, indices 0 to 2 pass and 3 fails. With the
     * default bound of 0, no index from 0 upward passes.
     */
    fun isEditable(index: Int): Boolean {
        return index < lastUpdatableCellIndex && canEdit
    }

    companion object CREATOR : Parcelable.Creator<TimeTrackingDailyData> {
        override fun createFromParcel(parcel: Parcel): TimeTrackingDailyData {
            val id = parcel.readInt()
            val formId = parcel.readString()
            val templateId = parcel.readInt()
            val templateName = parcel.readString()

            // The count sizes the list, and the elements follow with no separator. Each element's
            // reader must consume exactly what its writer produced, or every later field is
            // misread.
            val optionsSize = parcel.readInt()
            val timeTrackingOptions = ArrayList<TimeTrackingOption>(optionsSize)
            repeat(optionsSize) {
                timeTrackingOptions.add(TimeTrackingOption.CREATOR.createFromParcel(parcel))
            }

            val note = parcel.readString()
            // The class's own class loader lets readParcelable find the Client class. A null
            // client written by writeParcelable comes back as null.
            val client = parcel.readParcelable<Client>(TimeTrackingDailyData::class.java.classLoader)
            val tz = parcel.readString()

            val cellsSize = parcel.readInt()
            val timeTrackingCells = ArrayList<TimeTrackingCell>(cellsSize)
            repeat(cellsSize) {
                timeTrackingCells.add(TimeTrackingCell.CREATOR.createFromParcel(parcel))
            }

            val entryDate = parcel.readString()
            // commandId is a non-null constructor parameter, so the !! throws if this slot holds
            // null, for instance when the stream is out of step with writeToParcel.
            val commandId = parcel.readString()!!
            // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads as
            // true.
            val canEdit = parcel.readInt() != 0
            val canViewUpdateHistory = parcel.readInt() != 0
            val showNextDayLink = parcel.readInt() != 0
            val warningMessage = parcel.readString()
            val lastUpdatableCellIndex = parcel.readInt()
            val numberOfRows = parcel.readInt()

            return TimeTrackingDailyData(
                id = id,
                formId = formId,
                templateId = templateId,
                templateName = templateName,
                timeTrackingOptions = timeTrackingOptions,
                note = note,
                client = client,
                tz = tz,
                timeTrackingCells = timeTrackingCells,
                entryDate = entryDate,
                commandId = commandId,
                canEdit = canEdit,
                canViewUpdateHistory = canViewUpdateHistory,
                showNextDayLink = showNextDayLink,
                warningMessage = warningMessage,
                lastUpdatableCellIndex = lastUpdatableCellIndex,
                numberOfRows = numberOfRows
            )
        }

        override fun newArray(size: Int): Array<TimeTrackingDailyData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(formId)
        dest.writeInt(templateId)
        dest.writeString(templateName)

        dest.writeInt(timeTrackingOptions.size)
        timeTrackingOptions.forEach { option ->
            option.writeToParcel(dest, flags)
        }

        dest.writeString(note)
        dest.writeParcelable(client, flags)
        dest.writeString(tz)

        dest.writeInt(timeTrackingCells.size)
        timeTrackingCells.forEach { cell ->
            cell.writeToParcel(dest, flags)
        }

        dest.writeString(entryDate)
        dest.writeString(commandId)
        dest.writeInt(if (canEdit) 1 else 0)
        dest.writeInt(if (canViewUpdateHistory) 1 else 0)
        dest.writeInt(if (showNextDayLink) 1 else 0)
        dest.writeString(warningMessage)
        dest.writeInt(lastUpdatableCellIndex)
        dest.writeInt(numberOfRows)
    }
}
