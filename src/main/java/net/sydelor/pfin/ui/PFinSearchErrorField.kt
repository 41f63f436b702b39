/*
 * Names the two date search fields that can carry errors, each by a string key.
 */
package net.sydelor.pfin.ui

enum class PFinSearchErrorField(val key: String) {
    DATE_FORM("transactionDateFrom"),
    DATE_TO("transactionDateTo")
}
