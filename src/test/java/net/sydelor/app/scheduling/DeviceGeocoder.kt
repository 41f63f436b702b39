package net.sydelor.app.scheduling

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The device's geocoder (Google's reverse geocoding behind android.location.Geocoder) for the
 * scheduling tests: every Geocoder the app makes answers with the addresses given here. Robolectric's
 * own shadow keeps its answers per instance, and the app makes a new Geocoder for each lookup.
 */
@Implements(Geocoder::class)
class DeviceGeocoder {

    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        addresses.take(maxResults)

    companion object {
        @JvmStatic
        var addresses: List<Address> = emptyList()

        @JvmStatic
        @Implementation
        protected fun isPresent(): Boolean = true

        @JvmStatic
        @Resetter
        fun reset() {
            addresses = emptyList()
        }
    }
}
