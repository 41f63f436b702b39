/*
 * Lists the client-side checks the entry form can fail, used as keys of the validation map.
 */
package net.sydelor.tlog.ui.entry

enum class TLogFormValidationTypes {
    TYPES, TIME_IN, TIME_IN_AFTER_TIMEOUT, SUMMARY, SUMMARY_LIMIT, DESCRIPTION_LIMIT, REPORT_DATE, REPORT_TIME
}
