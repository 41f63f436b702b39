/*
 * Enumerates the drug count entry fields, one constant each, for error reporting.
 */
package net.sydelor.mar.ui.drug.entry

enum class DrugCountEntryErrorFields {
    RECORD_TYPE,
    COUNT_DATE,
    COUNT_TIME,
    AMOUNT_ON_HAND,
    AMOUNT_USED,
    COUNTED_BY,
    COMMENTS,
}
