/*
 * Holds one client record as Gson reads it from JSON, binding each property to the key named in
 * its SerializedName annotation.
 */
package net.sydelor.core.network.data.dto.videolibrary

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, but idType and status default to 0 rather than null, and providerCode
 * has no default, so Kotlin callers must pass it.
 */
data class ClientInfoDto(
    @SerializedName("assignedId") val assignedId: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("clientId") val clientId: Int? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("idNumber") val idNumber: String? = null,
    @SerializedName("idType") val idType: Int? = 0,
    @SerializedName("inactive") val inactive: Boolean? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("providerCode") val providerCode: Any?,
    @SerializedName("ssn") val ssn: String? = null,
    @SerializedName("status") val status: Int? = 0
)
