/*
 * Groups three lists of video note items (play, download and header notes) and flattens them into
 * a Parcel. Each list is written as its size followed by each item's own writeToParcel output.
 * createFromParcel rebuilds the lists in the same play, download, header order using
 * VideoNoteItem.CREATOR. The count must come before the items because the reader has no other way
 * to know where one list ends.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoFormNote(
    val playNotes: List<VideoNoteItem>,
    val downloadNotes: List<VideoNoteItem>,
    val headerNotes: List<VideoNoteItem>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(playNotes.size)
        playNotes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(downloadNotes.size)
        downloadNotes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(headerNotes.size)
        headerNotes.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFormNote> {
        override fun createFromParcel(parcel: Parcel): VideoFormNote {
            // For example, a parcel holding 2, two items, 0, 1, one item yields two play notes, no
            // download notes and one header note; an empty list writes only its 0.
            val playSize = parcel.readInt()
            val playList = ArrayList<VideoNoteItem>(playSize)
            repeat(playSize) { playList.add(VideoNoteItem.CREATOR.createFromParcel(parcel)) }

            val downloadSize = parcel.readInt()
            val downloadList = ArrayList<VideoNoteItem>(downloadSize)
            repeat(downloadSize) { downloadList.add(VideoNoteItem.CREATOR.createFromParcel(parcel)) }

            val headerSize = parcel.readInt()
            val headerList = ArrayList<VideoNoteItem>(headerSize)
            repeat(headerSize) { headerList.add(VideoNoteItem.CREATOR.createFromParcel(parcel)) }

            return VideoFormNote(
                playList,
                downloadList,
                headerList
            )
        }

        override fun newArray(size: Int): Array<VideoFormNote?> {
            return arrayOfNulls(size)
        }
    }
}
