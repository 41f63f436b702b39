/*
 * Carries a merchant's formId and name from JSON and maps them to Merchant, with a null field
 * becoming an empty string.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.Merchant

data class MerchantDto(
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("name") val name: String? = null
) : DtoToDomainMapper<Merchant> {

    override fun mapToDomain() = Merchant(
        formId = formId.orEmpty(),
        name = name.orEmpty()
    )
}
