package net.sydelor.app.scheduling.activity.selfscheduling

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import net.sydelor.core.model.data.domain.common.GeoLocation

/**
 * The map's position as the domain location the address screens keep and submit.
 */
fun LatLng.toGeoLocation(): GeoLocation = GeoLocation(latitude, longitude)

/**
 * Straight-line (WGS84 ellipsoid) distance between two map positions, in metres.
 */
fun calculateDistance(from: LatLng, to: LatLng): Float {
    val results = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
    return results[0]
}
