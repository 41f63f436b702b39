/*
 * Shortcuts that take the first medication or record from a response, returning null when that
 * list is empty.
 */
@file:JvmName("MarResponseKt")

package net.sydelor.core.network.data.domain.mar.helper

import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.Medication

fun MedicationResponse.getSingleMedication(): Medication? = medications.firstOrNull()

fun MarRecordResponse.getSingleRecord(): MarRecord? = records.firstOrNull()
