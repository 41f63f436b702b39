/*
 * Holds the listed drug counts and a millisecond timestamp that defaults to construction time.
 */
package net.sydelor.mar.ui.drug.list

import net.sydelor.core.network.data.domain.mar.drug.DrugCount

data class DrugCountListState(
    val list: List<DrugCount> = emptyList(),
    val timestamp: Long = System.currentTimeMillis()
)
