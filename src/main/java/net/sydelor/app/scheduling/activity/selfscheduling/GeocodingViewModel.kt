/*
 * Runs the map picker's two geocoding lookups, with one LiveData stream for each direction. The
 * screen calls getCoordinateFromAddress or getAddressFromCoordinate. Each call runs the repository
 * request on the provider's io context, passing the same build-time key, and posts the
 * repository's Result to the matching stream. The two directions share no state.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.scheduling.di.ScheduleScope
import net.sydelor.core.common.navigator.BuildConfigLoader
import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.network.helper.Result
import net.sydelor.scheduling.data.SchedulingRepository

/**
 * Google geocoding for the map picker: an address typed by the user to a position
 * (geocodingLocationResult), and every marker position back to an address
 * (geocodingAddressResult). The key is the app's geocoding key from its BuildConfig.
 */
@ScheduleScope
class GeocodingViewModel @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val schedulingRepository: SchedulingRepository
) : BaseViewModel() {

    /**
     * Written only through postValue from the io coroutine. It is exposed read-only so that
     * screens can observe it but not write to it.
     */
    private val _geocodingLocationResult = MutableLiveData<Result<GeoLocation>>()
    val geocodingLocationResult: LiveData<Result<GeoLocation>> = _geocodingLocationResult

    private val _geocodingAddressResult = MutableLiveData<Result<GeocodingResult>>()
    val geocodingAddressResult: LiveData<Result<GeocodingResult>> = _geocodingAddressResult

    /**
     * Each call starts its own coroutine. When calls overlap, observers keep whichever result
     * finishes last, and postValue delivers only the latest of several posts made before the main
     * thread runs.
     */
    fun getCoordinateFromAddress(address: String) {
        viewModelScopeWithLoadingIndicator(contextProvider.io) {
            _geocodingLocationResult.postValue(
                schedulingRepository.getCoordinateFromAddress(address, BuildConfigLoader.geocodingApiKey)
            )
        }
    }

    /**
     * Latitude and longitude are passed separately, so the repository takes no map type.
     */
    fun getAddressFromCoordinate(latLng: LatLng) {
        viewModelScopeWithLoadingIndicator(contextProvider.io) {
            _geocodingAddressResult.postValue(
                schedulingRepository.getAddressFromCoordinate(
                    latLng.latitude, latLng.longitude, BuildConfigLoader.geocodingApiKey
                )
            )
        }
    }
}
