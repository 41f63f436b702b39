/*
 * Holds login, name, title and time-zone fields read by Gson. Each is nullable, so an absent JSON
 * key leaves it null, and the class defines no mapping to a domain model.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

data class AttachedByDto(
    @SerializedName("loginId") val loginId: Int? = null,
    @SerializedName("loginName") val loginName: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("timeZone") val timeZone: String? = null
)
