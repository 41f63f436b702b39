/*
 * Wraps search summaries so the list can pass through a Parcel: the count goes first, then each
 * summary in order.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoSearchResult(
    val searchResults: List<VideoFileSummary>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.searchResults.size)
        this.searchResults.forEach { result ->
            result.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoSearchResult> {
        override fun createFromParcel(parcel: Parcel): VideoSearchResult {
            // The size is read before any summary. For example, a stored 3 makes
            // VideoFileSummary's creator run three times on the same parcel, each call reading on
            // from where the last stopped.
            val size = parcel.readInt()
            return VideoSearchResult(
                ArrayList<VideoFileSummary>(size).apply {
                    for (i in 0 until size) {
                        add(VideoFileSummary.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VideoSearchResult>(size)
    }
}
