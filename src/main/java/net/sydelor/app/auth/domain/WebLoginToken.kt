/*
 * Carries a module code with its token and parcels both by hand, writing moduleCode first and
 * token second.
 */
package net.sydelor.app.auth.domain

import android.os.Parcel
import android.os.Parcelable

data class WebLoginToken(
        val moduleCode: String,

        val token: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(moduleCode)
        dest.writeString(token)
    }

    class Creator : Parcelable.Creator<WebLoginToken> {

        override fun createFromParcel(source: Parcel): WebLoginToken {

            // Reads in the same order writeToParcel writes; the !! fails at once if either string
            // comes back null.
            return WebLoginToken(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<WebLoginToken?> {

            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebLoginToken> = Creator()
    }
}
