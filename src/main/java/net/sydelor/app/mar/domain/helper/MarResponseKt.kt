/*
 * Picks the first medication or record from a response, or null when the list is empty.
 */
package net.sydelor.app.mar.domain.helper

import net.sydelor.app.mar.domain.MarRecord
import net.sydelor.app.mar.domain.Medication

fun MedicationResponse.getSingleMedication(): Medication? = medications.firstOrNull()

fun MarRecordResponse.getSingleRecord(): MarRecord? = records.firstOrNull()
