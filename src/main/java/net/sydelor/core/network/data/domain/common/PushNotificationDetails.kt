/*
 * Carries the fields of a push notification as an immutable value that Android can pass through a
 * Parcel, for example inside an Intent or Bundle. writeToParcel flattens the ten properties in
 * declaration order, and CREATOR rebuilds an instance by reading them back in that same order, so
 * the two sequences must change together.
 */
package net.sydelor.core.network.data.domain.common

import android.os.Parcel
import android.os.Parcelable

data class PushNotificationDetails(
    val formId: String? = null,
    val moduleName: String? = null,
    val actionName: String? = null,
    val types: List<String>? = null,
    val notificationLevel: String? = null,
    val generatedBy: String? = null,
    val provCode: String? = null,
    val message: String? = null,
    val affectedUsers: List<String>? = null,
    val applicationUrl: String? = null
) : Parcelable {

    /**
     * A Parcel stores no field names, so each write here must line up one-to-one with a read in
     * createFromParcel; the two string lists sit at the fourth and ninth positions.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(formId)
        parcel.writeString(moduleName)
        parcel.writeString(actionName)
        // A null list is written as a length marker, so createStringArrayList returns null rather
        // than an empty list.
        parcel.writeStringList(types)
        parcel.writeString(notificationLevel)
        parcel.writeString(generatedBy)
        parcel.writeString(provCode)
        parcel.writeString(message)
        parcel.writeStringList(affectedUsers)
        parcel.writeString(applicationUrl)
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationDetails> = object : Parcelable.Creator<PushNotificationDetails> {
            override fun createFromParcel(source: Parcel): PushNotificationDetails {
                val formId = source.readString()
                val moduleName = source.readString()
                val actionName = source.readString()
                val types: List<String>? = source.createStringArrayList()
                val notificationLevel = source.readString()
                val generatedBy = source.readString()
                val provCode = source.readString()
                val message = source.readString()

                val affectedUsers: List<String>? = source.createStringArrayList()
                val applicationUrl = source.readString()

                return PushNotificationDetails(
                    formId,
                    moduleName,
                    actionName,
                    types,
                    notificationLevel,
                    generatedBy,
                    provCode,
                    message,
                    affectedUsers,
                    applicationUrl)
            }

            override fun newArray(size: Int): Array<PushNotificationDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
