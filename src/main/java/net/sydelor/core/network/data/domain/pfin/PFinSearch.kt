/*
 * Holds the filters for a PFin transaction search so the whole set can pass between Android
 * components as a Parcelable, and turns them into a PFinSearchDto for the network layer through
 * mapToDto. The Parcel constructor and writeToParcel form one hand-written format, so they must
 * read and write the same fields in the same order.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.model.Login
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.pfin.PFinSearchDto

data class PFinSearch(
    val formId: String? = null,
    val client: Client? = null,
    val accountName: String? = null,
    val transactionType: String? = null,
    val statusLabel: String? = null,
    val statuses: List<PFinStatusType>? = null,
    val selectedStatusIndexes: List<Int>? = null,
    val transactionDateFrom: String? = null,
    val transactionDateTo: String? = null,
    val enteredBy: Login? = null,
    val reportedBy: Login? = null
) : Parcelable, DomainToDtoMapper<PFinSearchDto> {
    /**
     * The DTO gets a null formId when the form id is empty, plain ids in place of the Client and
     * Login objects, a trimmed accountName and status codes in place of the enums, so [Approved,
     * Deleted] becomes [3, 7]; a blank name such as "  " is trimmed to "" and is still sent, not
     * turned into null.
     */
    override fun mapToDto(): PFinSearchDto {
        return PFinSearchDto(
            formId = formId?.takeIf { it.isNotEmpty() },
            clientId = client?.id,
            accountName = accountName?.trim(),
            transactionType = transactionType,
            statuses = statuses?.map { it.statusCode },
            transactionDateFrom = transactionDateFrom,
            transactionDateTo = transactionDateTo,
            enteredById = enteredBy?.id,
            reportedById = reportedBy?.id
        )
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if either side is reordered,
     * every later read picks up the wrong value.
     */
    constructor(parcel: Parcel) : this(
        formId = parcel.readString(),
        client = parcel.readParcelable(PFinSearch::class.java.classLoader),
        accountName = parcel.readString(),
        transactionType = parcel.readString(),
        statusLabel = parcel.readString(),
        statuses = if (parcel.readInt() == 0) null else {
            // The flag read just before is 0 for a null list; otherwise the next int is the
            // element count, read once as the loop bound, followed by one enum name per element.
            ArrayList<PFinStatusType>().apply {
                for (i in 0 until parcel.readInt()) {
                    // valueOf throws IllegalArgumentException for a name that is not a
                    // PFinStatusType constant, and !! throws if a null string was read.
                    add(PFinStatusType.valueOf(parcel.readString()!!))
                }
            }
        },
        selectedStatusIndexes = if (parcel.readInt() == 0) null else {
            ArrayList<Int>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(parcel.readInt())
                }
            }
        },
        transactionDateFrom = parcel.readString(),
        transactionDateTo = parcel.readString(),
        enteredBy = parcel.readSerializable() as Login?,
        reportedBy = parcel.readSerializable() as Login?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        parcel.writeParcelable(client, flags)
        parcel.writeString(accountName)
        parcel.writeString(transactionType)
        parcel.writeString(statusLabel)
        // A list is written as flag 1, its size, then its elements, so [Deleted] becomes 1, 1,
        // "Deleted"; a null list writes only 0, which keeps an empty list apart from null when it
        // is read back.
        statuses?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { status -> parcel.writeString(status.name) }
        } ?: parcel.writeInt(0)
        selectedStatusIndexes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { index -> parcel.writeInt(index) }
        } ?: parcel.writeInt(0)
        parcel.writeString(transactionDateFrom)
        parcel.writeString(transactionDateTo)
        // Both Login values go through Java serialization, which matches the readSerializable
        // casts in the Parcel constructor.
        parcel.writeSerializable(enteredBy)
        parcel.writeSerializable(reportedBy)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PFinSearch> {
        override fun createFromParcel(parcel: Parcel) = PFinSearch(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PFinSearch>(size)
    }
}
