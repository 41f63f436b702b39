/*
 * Describes the JSON body of a transaction request for Gson: each property maps to the key named
 * in its SerializedName annotation, and nested client, expense item and attachment values
 * serialize through their own DTO types. It only carries data and has no logic that builds or
 * checks it.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.dto.common.ClientDto

/**
 * Every property is nullable with a null default, so a caller can build it with named arguments
 * and set only the fields it has; dates stay plain strings and are not parsed here.
 */
data class TransactionRequestBodyDto(

    @SerializedName("formId")
    val formId: String? = null,

    @SerializedName("client")
    val client: ClientDto? = null,

    @SerializedName("pfinAccountFormId")
    val pfinAccountFormId: String? = null,

    @SerializedName("pfinTransactionType")
    val pfinTransactionType: String? = null,

    @SerializedName("transactionCategoryId")
    val transactionCategoryId: Int? = null,

    @SerializedName("transactionDate")
    val transactionDate: String? = null,

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("checkOrReceiptNumber")
    val checkOrReceiptNumber: String? = null,

    @SerializedName("comments")
    val comments: String? = null,

    @SerializedName("oldComments")
    val oldComments: String? = null,

    @SerializedName("cardId")
    val cardId: Int? = null,

    @SerializedName("merchantFormId")
    val merchantFormId: String? = null,

    @SerializedName("merchantOther")
    val merchantOther: String? = null,

    @SerializedName("reportedById")
    val reportedById: Int? = null,

    @SerializedName("reportedDate")
    val reportedDate: String? = null,

    @SerializedName("expenseItems")
    val expenseItems: List<ExpenseItemDto>? = null,

    @SerializedName("attachmentList")
    val attachmentList: List<PFinAttachmentDto>? = null,

    @SerializedName("reconciliationStatus")
    val reconciliationStatus: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("version")
    val version: Int? = null
)
