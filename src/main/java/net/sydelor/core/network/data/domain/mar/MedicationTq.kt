/*
 * Immutable value pairing a nullable tq string with a nullable instruction.
 */
package net.sydelor.core.network.data.domain.mar

data class MedicationTq(
    val tq: String?,
    val instruction: String?,
)
