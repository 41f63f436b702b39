/*
 * Groups a medication's header, primary field pairs, optional purpose, MedicationTq entries and
 * comments.
 */
package net.sydelor.core.network.data.domain.mar

data class MedicationDetailsInfo(
    val headerInfo: MedicationHeaderInfo,
    val primaryFields: List<Pair<Int, String>>,
    val purpose: String? = null,
    val medicationTqs: List<MedicationTq>? = null,
    val comments: String? = null,
)
