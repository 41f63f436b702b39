/*
 * Parses a program record from JSON and maps it to the domain Program.
 */
package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.Program

data class ProgramDto(
    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("siteName")
    val siteName: String? = null,

    @SerializedName("programType")
    val programType: String? = null,

    @SerializedName("provId")
    val provId: Int? = 0,

    @SerializedName("siteTz")
    val siteTz: String? = null,
) : DtoToDomainMapper<Program> {
    /**
     * Only id and name reach the domain object, with a null id becoming 0 and a null name becoming
     * empty; siteName, programType, provId and siteTz are parsed but not passed on here.
     */
    override fun mapToDomain() =
        Program(
            id = id ?: 0,
            name = name ?: ""
        )
}
