/*
 * Holds a staff record as Gson reads it from JSON, with every field nullable and defaulting to
 * null, and turns it into the domain Staff through the DtoToDomainMapper contract. Callers read
 * the parsed DTO and call mapToDomain to get a Staff with defaults in place of absent values.
 */
package net.sydelor.core.network.data.dto.timesheet

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.timesheet.Staff

data class StaffDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("preferredTz")
    val preferredTz: String? = null,
    @SerializedName("owningProviderCode")
    val owningProviderCode: String? = null,
    @SerializedName("displayNameWithTitle")
    val displayNameWithTitle: String? = null,
    @SerializedName("listDisplayNameWithTitle")
    val listDisplayNameWithTitle: String? = null,
    @SerializedName("loginId")
    val loginId: Long? = null,
    @SerializedName("displayNameWithTitleAndProvCode")
    val displayNameWithTitleAndProvCode: String? = null

) : DtoToDomainMapper<Staff> {

    override fun mapToDomain(): Staff {
        // Missing numbers become 0 and missing strings become empty, but title passes through as
        // is, so Staff may hold a null title. For example, {"id":7} maps to id 7, loginId 0 and
        // firstName "".
        return Staff(
            id = id?.toLong() ?: 0,
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            title = title,
            preferredTz = preferredTz ?: "",
            owningProviderCode = owningProviderCode ?: "",
            displayNameWithTitle = displayNameWithTitle ?: "",
            listDisplayNameWithTitle = listDisplayNameWithTitle ?: "",
            loginId = loginId ?: 0,
            displayNameWithTitleAndProvCode = displayNameWithTitleAndProvCode ?: "",
        )
    }
}
