/*
 * Holds a provider's id, code, type and name as parsed from JSON, without mapping them to a domain
 * type.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

data class ProviderDto(
    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("name")
    val name: String? = null,
)
