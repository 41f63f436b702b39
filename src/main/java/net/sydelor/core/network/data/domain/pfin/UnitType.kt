/*
 * Models a parcelable unit type that converts to a request DTO or an option item. NONE acts as the
 * empty placeholder.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemConverter
import net.sydelor.core.network.data.dto.pfin.UnitTypeDto

@Parcelize
data class UnitType(
    val id: Int, val label: String
) : Parcelable, DomainToDtoMapper<UnitTypeDto?>, OptionItemConverter {

    override fun mapToDto(): UnitTypeDto? {
        // Both checks must pass, so NONE (id -1, empty label) and any unit with an empty label map
        // to null.
        return if (id != -1 && label.isNotEmpty()) UnitTypeDto(id = id, label = label)
        else null
    }

    companion object {
        val NONE = UnitType(
            id = -1,
            label = "",
        )
    }

    /**
     * The id becomes its decimal string, so NONE shows as option id "-1" with an empty name.
     */
    override fun toOptionItem() = OptionItem(
        id = id.toString(),
        name = label,
    )
}
