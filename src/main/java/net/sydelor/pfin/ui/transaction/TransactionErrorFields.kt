/*
 * Names each transaction form field that can carry a validation error, paired with the server's
 * key for that field.
 */
package net.sydelor.pfin.ui.transaction

/**
 * The key must match the field-error key the server returns, because submit looks up each entry's
 * message by this string.
 */
enum class TransactionErrorFields(val key: String) {
    INDIVIDUAL("transaction.individual"),
    TRANSACTION_TYPE("transaction.transactionType"),
    ACCOUNT("transaction.account"),
    TRANSACTION_CATEGORY("transaction.transactionCategory"),
    TRANSACTION_DATE("transaction.transactionDate"),
    AMOUNT("transaction.amount"),
    CHECK_OR_RECEIPT_NUMBER("transaction.checkOrReceiptNumber"),
    MERCHANT("transaction.merchant"),
    COMMENTS("transaction.comments"),
    CARD_NAME("transaction.cardName"),
    REPORTED_BY("transaction.reportedBy"),
    REPORTED_DATE("transaction.reportedDate"),
    CARD("transaction.card"),
}
