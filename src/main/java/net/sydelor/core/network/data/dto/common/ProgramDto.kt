/*
 * Carries a program record parsed by Gson, with every field nullable, and converts it into the
 * non-null Program domain model through mapToDomain.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.common.Program

/**
 * This class represents the Program dto
 */
data class ProgramDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("siteName") val siteName: String? = null,
    @SerializedName("programType") val programType: String? = null,
    @SerializedName("programCostCenterNumber") val programCostCenterNumber: String? = null
) : DtoToDomainMapper<Program> {
    /**
     * Replaces a missing id with -1 and missing strings with empty text, so a body lacking id
     * yields a Program with id -1.
     */
    override fun mapToDomain(): Program {
        return Program(
            id ?: -1,
            name ?: "",
            siteName ?: "",
            programType ?: "",
            programCostCenterNumber ?: ""
        )
    }
}
