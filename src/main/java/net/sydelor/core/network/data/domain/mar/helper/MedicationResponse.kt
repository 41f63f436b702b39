/*
 * Response shape adding a list of medications to the MAR of MarResponse.
 */
package net.sydelor.core.network.data.domain.mar.helper

import net.sydelor.core.network.data.domain.mar.Medication

interface MedicationResponse : MarResponse {
    val medications: List<Medication>
}
