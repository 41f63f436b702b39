/*
 * Maps a JSON label and phone number into the domain IvrPhone, turning absent strings into empty
 * ones.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.IvrPhone

data class IvrPhoneDto(
    @SerializedName("label")
    val label: String? = null,

    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
) : DtoToDomainMapper<IvrPhone> {
    /**
     * The first IvrPhone argument is always 0 and is not taken from the JSON.
     */
    override fun mapToDomain() =
        IvrPhone(
            0,
            label ?: "",
            phoneNumber ?: ""
        )
}
