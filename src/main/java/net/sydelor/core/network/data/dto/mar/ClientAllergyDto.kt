/*
 * Holds one client allergy record parsed from server JSON by Gson and maps it to the domain
 * ClientAllergy.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.ClientAllergy

@Parcelize
data class ClientAllergyDto(
    /* fields from server */
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("identificationDate")
    val identificationDate: String? = null
) : Parcelable, DtoToDomainMapper<ClientAllergy> {

    override fun mapToDomain(): ClientAllergy {
        // Values pass through unchanged, so a null code, name or date stays null, and
        // identificationDate stays an unparsed string.
        return ClientAllergy(
            code, name, identificationDate
        )
    }
}
