/*
 * Bundles a list of medications with the acting role and its MAR, so all three travel together as
 * one Parcelable.
 */
package net.sydelor.core.network.data.domain.mar.drug

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.Medication

@Parcelize
data class DrugCountEnabledMedication(
    val medications: List<Medication>,
    val actionRole: ActionRole,
    val mar: Mar,
) : Parcelable
