/*
 * Pairs a biometric id with a token and parcels both by hand, so an AuthToken can be passed
 * through an Intent or Bundle.
 */
package net.sydelor.app.auth.domain

import android.os.Parcel
import android.os.Parcelable

data class AuthToken(
        val uniqueBiometricId: String,
        val token: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) {
        dest.apply {
            // Write order must match the reads in createFromParcel, id first, then token; if
            // either side changes alone, the two values swap.
            writeString(uniqueBiometricId)
            writeString(token)
        }
    }

    class Creator : Parcelable.Creator<AuthToken> {

        override fun createFromParcel(source: Parcel): AuthToken {

            return AuthToken(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<AuthToken?> {

            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthToken> = Creator()
    }
}
