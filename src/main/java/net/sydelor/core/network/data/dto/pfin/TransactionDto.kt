/*
 * Carries one transaction as received from JSON and turns it into a domain Transaction whose other
 * fields are all non-null. Gson fills the nullable properties, and mapToDomain then replaces each
 * missing value with a fixed default. Nested objects go through their own DTO's mapToDomain. A
 * missing nested object is mapped from a default-constructed instance of the same DTO, so callers
 * always get an object rather than null.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.dto.common.ClientDto

data class TransactionDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("formId") val formId: String? = null,
    @SerializedName("uniqueId") val uniqueId: String? = null,
    @SerializedName("client") val client: ClientDto? = null,
    @SerializedName("pfinAccount") val pfinAccount: PFinAccountDto? = null,
    @SerializedName("pfinTransactionType") val pfinTransactionType: String? = null,
    @SerializedName("transactionCategory") val transactionCategory: TransactionCategoryDto? = null,
    @SerializedName("transactionDate") val transactionDate: String? = null,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("checkOrReceiptNumber") val checkOrReceiptNumber: String? = null,
    @SerializedName("comments") val comments: String? = null,
    @SerializedName("oldComments") val oldComments: String? = null,
    @SerializedName("card") val card: CardDto? = null,
    @SerializedName("merchant") val merchant: MerchantDto? = null,
    @SerializedName("merchantOther") val merchantOther: String? = null,
    @SerializedName("expenseItems") val expenseItems: List<ExpenseItemDto>? = null,
    @SerializedName("attachmentConfig") val attachmentConfig: PFinAttachmentConfigDto? = null,
    @SerializedName("attachmentList") val attachmentList: List<PFinAttachmentDto>? = null,
    @SerializedName("reportedBy") val reportedBy: ReportedByDto? = null,
    @SerializedName("reportedDate") val reportedDate: String? = null,
    @SerializedName("actionView") val actionView: ActionViewDto? = null,
    @SerializedName("updatedBy") val updatedBy: String? = null,
    @SerializedName("tz") val tz: String? = null,
    @SerializedName("enteredBy") val enteredBy: String? = null,
    @SerializedName("deletedBy") val deletedBy: String? = null,
    @SerializedName("deletedDate") val deletedDate: String? = null,
    @SerializedName("oldFormId") val oldFormId: String? = null,
    @SerializedName("reconciliationStatus") val reconciliationStatus: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("version") val version: Int? = null,
) : DtoToDomainMapper<Transaction> {
    // Defaults are -1 for id, an empty string for text fields, 0.0 for amount, an empty list for
    // lists, and an empty DTO's mapping for nested objects. For example, a payload with only
    // "amount": 12.5 yields id -1 and formId "". The transaction type is lowercased before
    // StringUtils.capitalize is applied. That call needs with(StringUtils) because capitalize is
    // an extension declared inside StringUtils. version is the one field passed through without a
    // default, so a missing version stays null in the domain object.
    override fun mapToDomain(): Transaction = Transaction(
        id = id ?: -1,
        formId = formId ?: "",
        uniqueId = uniqueId ?: "",
        client = client?.mapToDomain() ?: ClientDto().mapToDomain(),
        pfinAccount = pfinAccount?.mapToDomain() ?: PFinAccountDto().mapToDomain(),
        pfinTransactionType = pfinTransactionType
            ?.lowercase()
            ?.let { with(StringUtils) { it.capitalize() } }
            ?: "",
        transactionCategory = transactionCategory?.mapToDomain() ?: TransactionCategoryDto().mapToDomain(),
        transactionDate = transactionDate ?: "",
        amount = amount ?: 0.0,
        checkOrReceiptNumber = checkOrReceiptNumber ?: "",
        comments = comments ?: "",
        oldComments = oldComments ?: "",
        card = card?.mapToDomain() ?: CardDto().mapToDomain(),
        merchant = merchant?.mapToDomain() ?: MerchantDto().mapToDomain(),
        merchantOther = merchantOther ?: "",
        expenseItems = expenseItems?.map { it.mapToDomain() } ?: emptyList(),
        attachmentConfig = attachmentConfig?.mapToDomain() ?: PFinAttachmentConfigDto().mapToDomain(),
        attachmentList = attachmentList?.map { it.mapToDomain() } ?: emptyList(),
        reportedBy = reportedBy?.mapToDomain() ?: ReportedByDto().mapToDomain(),
        reportedDate = reportedDate ?: "",
        actionView = actionView?.mapToDomain() ?: ActionViewDto().mapToDomain(),
        updatedBy = updatedBy ?: "",
        tz = tz ?: "",
        enteredBy = enteredBy ?: "",
        deletedBy = deletedBy ?: "",
        deletedDate = deletedDate ?: "",
        oldFormId = oldFormId ?: "",
        reconciliationStatus = reconciliationStatus ?: "",
        status = status ?: "",
        version = version,
    )
}
