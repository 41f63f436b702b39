/*
 * Holds one token string and implements Parcelable by hand, so an Auth can travel in an Intent or
 * Bundle.
 */
package net.sydelor.app.auth.domain

import android.os.Parcel
import android.os.Parcelable

data class Auth(
    val token: String

) : Parcelable {

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.apply {

            writeString(token)
        }
    }

    class Creator : Parcelable.Creator<Auth> {

        override fun createFromParcel(source: Parcel): Auth {

            // The !! throws if the parcel yields null; writeToParcel always writes the non-null
            // token, so a round trip succeeds.
            return Auth(source.readString()!!)
        }

        override fun newArray(size: Int): Array<Auth?> {

            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Auth> = Creator()
    }
}
