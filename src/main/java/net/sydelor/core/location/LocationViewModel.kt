/*
 * Exposes the service's shared location state to the UI and keeps in saved state whether the user
 * ignored the location permission.
 */
package net.sydelor.core.location

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import javax.inject.Inject

class LocationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val locationService: LocationService,
): ViewModel() {

    /**
     * Defaults to false when nothing has been saved under this key.
     */
    val ignoredLocationPermission = savedStateHandle.getStateFlow("ignoredLocationPermission", false)

    val locationState = locationService.locationState

    fun refresh() {
        locationService.refresh()
    }

    fun setIgnoredLocationPermission(ignoredLocationPermission: Boolean) {
        savedStateHandle["ignoredLocationPermission"] = ignoredLocationPermission
    }
}
