/*
 * Maps each entry form field to the key its server field errors arrive under.
 */
package net.sydelor.tlog.ui.entry

enum class TLogEntryErrorFields(val key : String) {
    TYPES("typeMedical"),
    TIME_IN("timeInStr"),
    TIME_OUT("timeOutStr"),
    SUMMARY("summary"),
    DESCRIPTION("description"),
    REPORT_DATE("reportDate")
}
