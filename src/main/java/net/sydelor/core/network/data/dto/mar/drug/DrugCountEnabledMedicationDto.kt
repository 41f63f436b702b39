/*
 * Wraps a response holding medications, an action role under the key "av" and a MAR record, and
 * maps it to DrugCountEnabledMedication so that none of the three reaches the domain object as
 * null.
 */
package net.sydelor.core.network.data.dto.mar.drug

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.drug.DrugCountEnabledMedication
import net.sydelor.core.network.data.dto.mar.ActionRoleDto
import net.sydelor.core.network.data.dto.mar.MarDto
import net.sydelor.core.network.data.dto.mar.MedicationDto

data class DrugCountEnabledMedicationDto(
    @SerializedName(KEY_MEDICATIONS)
    val medicationsDto: List<MedicationDto>? = null,

    @SerializedName(KEY_AV)
    val actionRoleDto: ActionRoleDto? = null,

    @SerializedName(KEY_MAR)
    val mar: MarDto? = null
) : DtoToDomainMapper<DrugCountEnabledMedication> {

    companion object {
        private const val KEY_MEDICATIONS: String = "medications"
        private const val KEY_AV: String = "av"
        private const val KEY_MAR: String = "mar"
    }

    override fun mapToDomain(): DrugCountEnabledMedication {
        // A missing nested object is replaced by mapping a freshly built default DTO, for example
        // an absent "mar" key yields MarDto().mapToDomain(), and a missing medication list becomes
        // an empty list.
        return DrugCountEnabledMedication(
            medications = medicationsDto?.map { it.mapToDomain() }.orEmpty(),
            actionRole = actionRoleDto?.mapToDomain()
                ?: ActionRoleDto().mapToDomain(),
            mar = mar?.mapToDomain()
                ?: MarDto().mapToDomain(),
        )
    }
}
