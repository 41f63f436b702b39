/*
 * Holds one drug count record as read from JSON by Gson and converts it into the DrugCount domain
 * model. Every property is nullable with a null default, so an absent key leaves it null, and
 * mapToDomain replaces those nulls: text fields become empty strings, numeric fields become -1 or
 * -1.0, and refillReorderNumber is passed through unchanged.
 */
package net.sydelor.core.network.data.dto.mar.drug

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.drug.DrugCount

data class DrugCountDto(
    @SerializedName(KEY_FORM_ID)
    val formId: String? = null,

    @SerializedName(KEY_MH_ID)
    val mhId: String? = null,

    @SerializedName(KEY_RECORD_TYPE)
    val recordType: String? = null,

    @SerializedName(KEY_REFILL_REORDER_NUMBER)
    val refillReorderNumber: String? = null,

    @SerializedName(KEY_COUNT_DATE)
    val countDate: String? = null,

    @SerializedName(KEY_COUNT_TIME)
    val countTime: String? = null,

    @SerializedName(KEY_COUNTED_BY)
    val countedBy: String? = null,

    @SerializedName(KEY_COUNTED_BY_ID)
    val countedById: Int? = null,

    @SerializedName(KEY_AMOUNT_ON_HAND)
    val amountOnHand: String? = null,

    @SerializedName(KEY_AMOUNT_USED)
    val amountUsed: String? = null,

    @SerializedName(KEY_AMOUNT_LEFT)
    val amountLeft: String? = null,

    @SerializedName(KEY_COMMENTS)
    val comments: String? = null
) : DtoToDomainMapper<DrugCount> {

    /**
     * The constants are the JSON key names Gson matches, so renaming a Kotlin property keeps the
     * wire format, while editing a constant changes which key is read.
     */
    companion object {
        private const val KEY_FORM_ID: String = "formId"
        private const val KEY_MH_ID: String = "mhId"
        private const val KEY_RECORD_TYPE: String = "recordType"
        private const val KEY_REFILL_REORDER_NUMBER: String = "refillReorderNumber"
        private const val KEY_COUNT_DATE: String = "countDate"
        private const val KEY_COUNT_TIME: String = "countTime"
        private const val KEY_COUNTED_BY: String = "countedBy"
        private const val KEY_COUNTED_BY_ID: String = "countedById"
        private const val KEY_AMOUNT_ON_HAND: String = "amountOnHand"
        private const val KEY_AMOUNT_USED: String = "amountUsed"
        private const val KEY_AMOUNT_LEFT: String = "amountLeft"
        private const val KEY_COMMENTS: String = "comments"
    }

    // Missing numeric values are mapped to -1
    override fun mapToDomain(): DrugCount {
        return DrugCount(
            formId = formId.orEmpty(),
            medicationHistoryId = mhId.orEmpty(),
            recordType = recordType.orEmpty(),
            refillReorderNumber = refillReorderNumber,
            countDate = countDate.orEmpty(),
            countTime = countTime.orEmpty(),
            countedBy = countedBy.orEmpty(),
            countedById = countedById ?: -1,
            amountOnHand = amountOnHand?.toDoubleOrNull() ?: -1.0,
            amountUsed = amountUsed?.toDoubleOrNull() ?: -1.0,
            amountLeft = amountLeft?.toDoubleOrNull() ?: -1.0,
            comments = comments.orEmpty()
        )
    }
}
