package net.sydelor.core.network.data.domain.mar.drug

import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.Medication

/**
 * Contains medication and drug count information, for medications that are under medication.
 * */
data class UnderMedicationDrugCount(

    val latestRefillNumber: String? = null,
    val actionRole: ActionRole,
    val medications: List<Medication>,
    val drugCounts: List<DrugCount>,
    val mar: Mar
)
