/*
 * Holds one drug count record that can be passed as a Parcelable and converts it to the network
 * DTO. In the DTO, empty text and an id of -1 become null, and amounts become short decimal
 * strings.
 */
package net.sydelor.core.network.data.domain.mar.drug

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.common.extension.isNotNullOrBlank
import net.sydelor.core.network.data.dto.mar.drug.DrugCountDto

@Parcelize
data class DrugCount(
    val formId: String,
    val medicationHistoryId: String,
    val recordType: String,
    val refillReorderNumber: String?,
    val countDate: String,
    val countTime: String,
    val countedBy: String,
    val countedById: Int,
    val amountOnHand: Double,
    val amountUsed: Double,
    val amountLeft: Double,
    val comments: String
) : Parcelable, DomainToDtoMapper<DrugCountDto> {

    /**
     * An empty recordType, countDate or countTime, a null or blank refillReorderNumber, and a
     * countedById of -1 all become null. Amounts go through formatProperty, so 2.0 becomes "2" and
     * 1.236 becomes "1.24". amountLeft is not passed.
     */
    override fun mapToDto(): DrugCountDto = DrugCountDto(
        recordType = recordType.takeIf { it.isNotEmpty() },
        refillReorderNumber = refillReorderNumber.takeIf { it.isNotNullOrBlank() },
        countDate = countDate.takeIf { it.isNotEmpty() },
        countTime = countTime.takeIf { it.isNotEmpty() },
        countedById = countedById.takeIf { it != -1 },
        amountOnHand = formatProperty { amountOnHand },
        amountUsed = formatProperty { amountUsed },
        comments = comments,
    )
}
