/*
 * Holds a JSON response, read with Gson, that combines a refill number, an action role, medication
 * and drug-count lists and a MAR record. It turns them into the UnderMedicationDrugCount domain
 * model, and each nested DTO converts itself through its own mapToDomain.
 */
package net.sydelor.core.network.data.dto.mar.drug

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.drug.UnderMedicationDrugCount
import net.sydelor.core.network.data.dto.mar.ActionRoleDto
import net.sydelor.core.network.data.dto.mar.MarDto
import net.sydelor.core.network.data.dto.mar.MedicationDto

data class UnderMedicationDrugCountDto(
    @SerializedName("latestRefillNumber") val latestRefillNumber: String? = null,
    @SerializedName("av") val actionRoleDto: ActionRoleDto? = null,
    @SerializedName("medications") val medicationsDto: List<MedicationDto>? = null,
    @SerializedName("drugCounts") val drugCountsDto: List<DrugCountDto>? = null,
    @SerializedName("mar") val marDto: MarDto? = null
) : DtoToDomainMapper<UnderMedicationDrugCount> {
    /**
     * A missing nested object is replaced by the mapping of a default-constructed DTO, and a
     * missing list by an empty list, so only latestRefillNumber can reach the domain model as
     * null.
     */
    override fun mapToDomain() = UnderMedicationDrugCount(
        latestRefillNumber = latestRefillNumber,
        actionRole = actionRoleDto?.mapToDomain() ?: ActionRoleDto().mapToDomain(),
        medications = medicationsDto?.map { it.mapToDomain() } ?: listOf(),
        drugCounts = drugCountsDto?.map { it.mapToDomain() } ?: listOf(),
        mar = marDto?.mapToDomain() ?: MarDto().mapToDomain()
    )
}
