/*
 * Describes one MAR for a client's month and year, with status flags, date ints and an optional
 * ActionRole and DailyMarConfig, and moves it through Android Parcels. writeToParcel emits a fixed
 * sequence that createFromParcel must consume in the same order. Nullable numbers and nested
 * objects get a leading int flag so the reader knows whether a value follows. justNowTodayInt
 * recomputes today's date int from timeZone when one is set.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.utils.LocalDateTimeUtils

data class Mar(
        val id: Long? = null,
        val version: Long? = null,
        val formId: String? = null,
        val clientId: Int? = null,
        val clientName: String? = null,
        val month: Int = 0,
        val year: Int = 0,
        val status: Int = 0,
        val locked: Boolean = false,
        val readOnly: Boolean = false,
        val timeZone: String? = null,
        val marStartDateInt: Int = 0,
        val marEndDateInt: Int = 0,
        val todayInt: Int = 0,
        var actionRole: ActionRole? = null,
        var dailyMarConfig: DailyMarConfig? = null
) : Parcelable {

    /**
     * Falls back to the stored todayInt only when timeZone is null. Otherwise
     * LocalDateTimeUtils.currentDateInt is called again on every access.
     */
    val justNowTodayInt: Int
        get() = timeZone?.let { LocalDateTimeUtils.currentDateInt(it) } ?: todayInt

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(version)
        }
        // Strings need no presence flag because writeString records null itself.
        parcel.writeString(formId)
        if (clientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clientId)
        }
        parcel.writeString(clientName)
        parcel.writeInt(month)
        parcel.writeInt(year)
        parcel.writeInt(status)
        // locked and readOnly use the 1/0 int encoding, and createFromParcel treats any non-zero
        // value as true.
        parcel.writeInt(if (locked) 1 else 0)
        parcel.writeInt(if (readOnly) 1 else 0)
        parcel.writeString(timeZone)
        parcel.writeInt(marStartDateInt)
        parcel.writeInt(marEndDateInt)
        parcel.writeInt(todayInt)

        // Nested Parcelables are written inline right after their flag. createFromParcel calls
        // each CREATOR directly, so these writes must stay in step with the ActionRole and
        // DailyMarConfig read order.
        if (actionRole == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionRole?.writeToParcel(parcel, flags)
        }
        if (dailyMarConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dailyMarConfig?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mar> {
        const val APPROVED_MAR = 3

        override fun createFromParcel(parcel: Parcel): Mar {
            return Mar(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    version = if (parcel.readInt() == 0) null else parcel.readLong(),
                    formId = parcel.readString(),
                    clientId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    clientName = parcel.readString(),
                    month = parcel.readInt(),
                    year = parcel.readInt(),
                    status = parcel.readInt(),
                    locked = parcel.readInt() != 0,
                    readOnly = parcel.readInt() != 0,
                    timeZone = parcel.readString(),
                    marStartDateInt = parcel.readInt(),
                    marEndDateInt = parcel.readInt(),
                    todayInt = parcel.readInt(),
                    actionRole = if (parcel.readInt() == 0) null else ActionRole.CREATOR.createFromParcel(parcel),
                    dailyMarConfig = if (parcel.readInt() == 0) null else DailyMarConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Mar?> {
            return arrayOfNulls(size)
        }
    }
}
