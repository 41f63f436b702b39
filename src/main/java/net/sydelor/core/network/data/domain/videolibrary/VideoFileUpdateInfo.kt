/*
 * Holds a video file's editable details (a client, a tag option, a title and a description) and
 * passes them through a Parcel. The client is written first, then the tag, then the two strings,
 * and createFromParcel reads them back in that same order.
 */
package net.sydelor.core.network.data.domain.videolibrary

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.common.OptionItem
import kotlinx.parcelize.parcelableCreator

data class VideoFileUpdateInfo(
    val client: Client,
    val tag: OptionItem,
    val title: String,
    val description: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name ahead of the data, which is why the reader passes
        // a class loader to rebuild the Client.
        parcel.writeParcelable(client, flags)
        // The tag is written inline without a class name, so the read side relies on
        // parcelableCreator for OptionItem to consume exactly these bytes.
        tag.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFileUpdateInfo> {
        override fun createFromParcel(parcel: Parcel): VideoFileUpdateInfo {
            return VideoFileUpdateInfo(
                parcel.readParcelable(VideoFileUpdateInfo::class.java.classLoader)!!,
                parcelableCreator<OptionItem>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoFileUpdateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
