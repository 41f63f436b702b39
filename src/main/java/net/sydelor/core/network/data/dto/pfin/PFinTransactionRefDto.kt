/*
 * Maps the reference lists returned by the network (accounts, category types, merchants and unit
 * types) into one PFinTransactionRef. Each element is passed to its own DTO's mapToDomain.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.PFinTransactionRef

data class PFinTransactionRefDto(
    @SerializedName("accountDtos")
    val accountDtos: List<PFinAccountDto>? = null,

    @SerializedName("categoryTypeDtos")
    val categoryTypeDtos: List<TransactionCategoryDto>? = null,

    @SerializedName("merchantDtos")
    val merchantDtos: List<MerchantDto>? = null,

    @SerializedName("pfinUnitTypeDtos")
    val pfinUnitTypeDtos: List<UnitTypeDto>? = null
) : DtoToDomainMapper<PFinTransactionRef> {
    /**
     * Each list is mapped on its own. A null list becomes an empty list rather than failing, so a
     * response missing one key still yields the other three. Element order is kept as received.
     */
    override fun mapToDomain(): PFinTransactionRef {
        return PFinTransactionRef(
            accounts = accountDtos?.map { dto -> dto.mapToDomain() } ?: emptyList(),
            categoryTypes = categoryTypeDtos?.map { dto -> dto.mapToDomain() } ?: emptyList(),
            merchants = merchantDtos?.map { dto -> dto.mapToDomain() } ?: emptyList(),
            unitTypes = pfinUnitTypeDtos?.map { dto -> dto.mapToDomain() } ?: emptyList()
        )
    }
}
