/*
 * Pairs each screen's route string from Routes with a string resource for its title, as a closed
 * set of singleton objects.
 */
package net.sydelor.timetracking.ui

import androidx.annotation.StringRes
import net.sydelor.timetracking.R

/**
 * icon defaults to -1 when it is not given. None of the five objects here passes one, so every
 * icon is -1.
 */
sealed class NavigationScreen
    (
    val route: String,
    val icon: Int = -1,
    @StringRes val title: Int
    ) {

    object ClientList : NavigationScreen
        (
        route = Routes.CLIENT_LIST,
        title = R.string.select_individual
    )

    object TemplateList : NavigationScreen
        (
        route = Routes.TEMPLATE_LIST,
        title = R.string.select_template
    )

    object TimeTrackingTemplateDetails : NavigationScreen
        (
        route = Routes.TIME_TRACKING_TEMPLATE_DETAILS,
        title = R.string.time_tracking_template_details
    )

    object DailyDataEntry : NavigationScreen
        (
        route = Routes.DAILY_DATA_ENTRY,
        title = R.string.daily_data
    )

    object TimeTracking : NavigationScreen
        (
        route = Routes.TIME_TRACKING,
        title = R.string.time_tracking
    )
}
