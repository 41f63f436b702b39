/*
 * Wraps a mutable, parcelable list of transactions, annotated as a singleton, that the search
 * result view model reads its results from.
 */
package net.sydelor.pfin.ui.searchresult

import android.os.Parcelable

import javax.inject.Singleton

import kotlinx.parcelize.Parcelize

import net.sydelor.core.network.data.domain.pfin.Transaction

@Parcelize
@Singleton
data class TransactionSearchResult(val list: MutableList<Transaction> = ArrayList()) : Parcelable
