/*
 * Pairs an optional drug count with its MAR record and maps both to PreviousDrugCount.
 */
package net.sydelor.core.network.data.dto.mar.drug

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.drug.PreviousDrugCount
import net.sydelor.core.network.data.dto.mar.MarDto

data class PreviousDrugCountDto(
    @SerializedName(KEY_DRUG_COUNT)
    val drugCount: DrugCountDto? = null,

    @SerializedName(KEY_MAR)
    val mar: MarDto? = null
) : DtoToDomainMapper<PreviousDrugCount> {

    companion object {
        private const val KEY_DRUG_COUNT: String = "drugCount"
        private const val KEY_MAR: String = "mar"
    }

    override fun mapToDomain(): PreviousDrugCount {
        // Unlike mar, which falls back to mapping a default MarDto, drugCount stays null when
        // absent, so users of PreviousDrugCount must handle a missing count.
        return PreviousDrugCount(
            drugCount = drugCount?.mapToDomain(),
            mar = mar?.mapToDomain()
                ?: MarDto().mapToDomain()
        )
    }
}
