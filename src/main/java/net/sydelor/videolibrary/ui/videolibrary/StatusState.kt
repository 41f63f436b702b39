/*
 * Holds the video status filter: a label for display, every form status offered, and the positions
 * of the chosen ones. It is Parcelable so the view model can keep it in SavedStateHandle, and the
 * private constructor reads the fields back in exactly the order writeToParcel writes them.
 */
package net.sydelor.videolibrary.ui.videolibrary

import android.os.Parcel
import android.os.Parcelable
import net.sydelor.core.network.data.domain.videolibrary.VideoFormStatus

data class StatusState(
    val label: String = "",
    val statuses: List<VideoFormStatus> = emptyList(),
    val selectedStatusIndexes: List<Int> = emptyList()
): Parcelable {

    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        label = parcel.readString()!!,
        // Entries are read as written; no substitution for missing ones
        statuses = buildList<VideoFormStatus?> {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(StatusState::class.java.classLoader))
            }
        } as List<VideoFormStatus>,
        selectedStatusIndexes = buildList {
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // Each list goes out as its size and then its items, which is what the reader's repeat
        // counts rely on.
        dest.writeInt(statuses.size)
        statuses.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(selectedStatusIndexes.size)
        selectedStatusIndexes.forEach { dest.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<StatusState> {
        override fun createFromParcel(parcel: Parcel) = StatusState(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StatusState>(size)
    }
}
