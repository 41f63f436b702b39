/*
 * Passes the given Location straight to the callback and returns whatever that callback returns.
 */
package net.sydelor.timesheet.ui.detail

import android.location.Location

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateLocation(onUpdateLocation: (Location) -> Unit, location: Location) =
    onUpdateLocation(location)
