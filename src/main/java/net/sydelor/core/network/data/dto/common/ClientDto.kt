/*
 * Holds a client record as Gson reads it and converts it to and from the domain Client.
 * mapToDomain swaps nulls for defaults, and fromClient copies back only the seven fields that
 * Client shares.
 */
package net.sydelor.core.network.data.dto.common

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.common.Client

/**
 * Nullable property types let a JSON null be stored without failing, and mapToDomain then decides
 * the fallback value for each field.
 */
data class ClientDto(
    @SerializedName(value = "id") val id: Int? = 0,
    @SerializedName(value = "formId") val formId: String? = null,
    @SerializedName(value = "name") val name: String? = "",
    @SerializedName(value = "firstName") val firstName: String? = "",
    @SerializedName(value = "lastName") val lastName: String? = "",
    @SerializedName(value = "idNumber") val idNumber: String? = "",
    @SerializedName(value = "provId") val provId: Int? = 0,
    @SerializedName(value = "provCode") val provCode: String? = "",
    @SerializedName(value = "tz") val tz: String? = "",
    @SerializedName(value = "displayNameWithIdNumber") val displayNameWithIdNumber: String? = "",
    @SerializedName(value = "listDisplayNameWithIdNumber")
    val listDisplayNameWithIdNumber: String? = "",
    @SerializedName(value = "listDisplayNameWithIdNumberAndProvCode")
    val listDisplayNameWithIdNumberAndProvCode: String? = "",
    @SerializedName(value = "displayNameWithIdNumberAndProvCode")
    val displayNameWithIdNumberAndProvCode: String? = ""
) : DtoToDomainMapper<Client> {

    override fun mapToDomain() = with(parcelableCreator<Client>()) {
        // A null id becomes 0 and null strings become empty, but formId stays nullable; provId,
        // provCode and the four display-name fields are dropped here.
        Client(
            id = id ?: 0,
            formId = formId,
            name = name.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            idNumber = idNumber.orEmpty(),
            tz = tz.orEmpty()
        )
    }

    companion object {
        /**
         * Fields that Client lacks take their constructor defaults, for example provId 0 and
         * provCode "".
         */
        fun fromClient(client: Client) = ClientDto(
            id = client.id,
            formId = client.formId,
            name = client.name,
            firstName = client.firstName,
            lastName = client.lastName,
            idNumber = client.idNumber,
            tz = client.tz
        )
    }
}
