/*
 * Holds the choice lists the transaction screen offers, with all four lists empty until reference
 * data arrives.
 */
package net.sydelor.pfin.ui.transaction

import net.sydelor.core.network.data.domain.pfin.Merchant
import net.sydelor.core.network.data.domain.pfin.PFinAccount
import net.sydelor.core.network.data.domain.pfin.TransactionCategory
import net.sydelor.core.network.data.domain.pfin.UnitType

data class OptionItemListsState(
    val accounts: List<PFinAccount> = emptyList(),
    val categoryTypes: List<TransactionCategory> = emptyList(),
    val merchants: List<Merchant> = emptyList(),
    val unitTypes: List<UnitType> = emptyList(),
    val timestamp: Long = System.currentTimeMillis(),
)
