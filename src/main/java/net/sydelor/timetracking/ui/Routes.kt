/*
 * Holds the route strings for the app's screens as constants in the companion of a source-only
 * annotation, and NavigationScreen reads them when building its objects.
 */
package net.sydelor.timetracking.ui

@Retention(AnnotationRetention.SOURCE)
annotation class Routes {
    companion object {
        const val CLIENT_LIST = "clients"
        const val TEMPLATE_LIST = "templates"
        const val TIME_TRACKING = "time-tracking"
        const val DAILY_DATA_ENTRY = "daily-data-entry"
        const val TIME_TRACKING_OPTION_SELECTOR = "time-tracking-option-selector"
        const val TIME_TRACKING_TEMPLATE_DETAILS = "time-tracking-template-details"
    }
}
