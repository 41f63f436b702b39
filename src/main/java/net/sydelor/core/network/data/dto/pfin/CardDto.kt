/*
 * Reads a card's id and identifier from JSON and maps them to the Card domain model.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.Card

data class CardDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("cardIdentifier") val cardIdentifier: String? = null
) : DtoToDomainMapper<Card> {
    /**
     * An absent id becomes -1 and an absent cardIdentifier becomes an empty string.
     */
    override fun mapToDomain() = Card(
        id = id ?: -1,
        cardIdentifier = cardIdentifier ?: ""
    )
}
