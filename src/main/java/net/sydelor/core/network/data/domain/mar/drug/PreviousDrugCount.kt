/*
 * Pairs a MAR with its earlier drug count, which may be null, as one Parcelable.
 */
package net.sydelor.core.network.data.domain.mar.drug

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import net.sydelor.core.network.data.domain.mar.Mar

@Parcelize
data class PreviousDrugCount(
    val drugCount: DrugCount?,
    val mar: Mar,
) : Parcelable
