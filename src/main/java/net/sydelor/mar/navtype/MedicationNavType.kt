/*
 * Lets a nullable Medication travel as a navigation argument. Bundles and SavedStateHandle hold it
 * as a Parcelable, while route strings go through the injected serializer.
 */
package net.sydelor.mar.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.domain.mar.Medication

class MedicationNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<Medication?>() {

    override fun get(bundle: Bundle, key: String): Medication? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: Medication?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): Medication? {
        if (value == "\u0002null\u0003") return null
        return stringSerializer.fromRouteString(value) as Medication
    }

    override fun serializeValue(value: Medication?): String {
        // Null is written as the percent-encoded form of the marker that parseValue matches. Other
        // values are serialized, then passed through encodeForRoute before going into the route.
        if (value == null) return "%02null%03"
        return encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Medication? {
        return savedStateHandle.get<Medication>(key)
    }
}
