/*
 * Names the two criteria type strings, one for daily and one for monthly data.
 */
package net.sydelor.core.network.data.domain.timetracking

object TimeTrackingCriteriaType {
    const val DAILY_DATA = "DAILY_DATA"
    const val MONTHLY_DATA = "MONTHLY_DATA"
}
