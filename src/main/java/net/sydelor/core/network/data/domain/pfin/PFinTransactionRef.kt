/*
 * Bundles four reference lists (accounts, categories, merchants and unit types) and parcels them
 * as four count-prefixed blocks. Each element writes itself with writeToParcel and is read back
 * through its own type's creator, so the block order in the constructor must match writeToParcel.
 */
package net.sydelor.core.network.data.domain.pfin

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PFinTransactionRef(
    val accounts: List<PFinAccount>,
    val categoryTypes: List<TransactionCategory>,
    val merchants: List<Merchant>,
    val unitTypes: List<UnitType>
) : Parcelable {
    /**
     * Each block starts with a count, and repeat reads that many elements, so a count of 0 gives
     * an empty list. Elements carry no null or class marker, so each must be read with the creator
     * of its exact type.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<PFinAccount>().apply {
            repeat(parcel.readInt()) {
                add(PFinAccount.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<TransactionCategory>().apply {
            repeat(parcel.readInt()) {
                // parcelableCreator resolves TransactionCategory's creator at runtime through
                // kotlinx.parcelize, in place of a direct CREATOR reference.
                add(parcelableCreator<TransactionCategory>().createFromParcel(parcel))
            }
        },
        mutableListOf<Merchant>().apply {
            repeat(parcel.readInt()) {
                add(Merchant.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<UnitType>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<UnitType>().createFromParcel(parcel))
            }
        }
    )

    /**
     * Counts and elements are written in the same block order the constructor reads them:
     * accounts, categories, merchants, then unit types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(accounts.size)
        accounts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(categoryTypes.size)
        categoryTypes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(merchants.size)
        merchants.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(unitTypes.size)
        unitTypes.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PFinTransactionRef> {
        override fun createFromParcel(parcel: Parcel): PFinTransactionRef = PFinTransactionRef(parcel)

        override fun newArray(size: Int): Array<PFinTransactionRef?> = arrayOfNulls(size)
    }
}
