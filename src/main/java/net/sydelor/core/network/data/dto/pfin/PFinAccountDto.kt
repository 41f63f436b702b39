/*
 * Carries an account's formId, identifier and card list from JSON and maps them to PFinAccount.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.PFinAccount

data class PFinAccountDto(
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("accountIdentifier") val accountIdentifier: String? = null,
    @SerializedName("cards") val cards: List<CardDto>? = null
) : DtoToDomainMapper<PFinAccount> {

    /**
     * Each card goes through its own mapToDomain in list order. A null card list becomes an empty
     * list, so callers never get null.
     */
    override fun mapToDomain() = PFinAccount(
        formId = formId.orEmpty(),
        accountIdentifier = accountIdentifier.orEmpty(),
        cards = cards?.map { card ->
            card.mapToDomain()
        } ?: emptyList()
    )
}
