/*
 * Holds the user record attached to a time tracking cell, as parsed by Gson. It copies that record
 * field for field into the domain creator type.
 */
package net.sydelor.core.network.data.dto.timetracking

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoMapper
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCellCreator

@Keep
data class TimeTrackingCellCreatorDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("loginName")
    val loginName: String? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("name")
    val name: String? = null,

) : DtoMapper<TimeTrackingCellCreatorDto, TimeTrackingCellCreator> {
    /**
     * No defaults are applied here, so a missing JSON field stays null in the domain object,
     * unlike id and time in the cell mapping.
     */
    override fun mapToDomain() = TimeTrackingCellCreator(
        id = id,
        loginName = loginName,
        firstName = firstName,
        lastName = lastName,
        title = title,
        name = name
    )
}
