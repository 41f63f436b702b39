/*
 * Serializes a nullable TimeTrackingCriteria navigation argument. Bundle and SavedStateHandle
 * access keeps the object as a Parcelable. Route text goes through the injected serializer, with
 * encodeForRoute applied on the way out. Null is checked first in both string methods and mapped
 * to a fixed marker, so the serializer only ever sees real objects.
 */
package net.sydelor.timetracking.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria

class TimeTrackingCriteriaNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<TimeTrackingCriteria?>() {
    override fun get(bundle: Bundle, key: String): TimeTrackingCriteria? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: TimeTrackingCriteria?) {
        // A null value is stored as is, and get reads it back as null through getParcelable.
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): TimeTrackingCriteria? {
        if (value == "\u0002null\u0003") {
            return null
        }
        // Any text other than the exact marker goes to the serializer. A result of another type
        // fails this cast.
        return stringSerializer.fromRouteString(value) as TimeTrackingCriteria
    }

    override fun serializeValue(value: TimeTrackingCriteria?): String {
        if (value == null) {
            return "%02null%03"
        }
        return value.let { encodeForRoute(stringSerializer.toRouteString(it)) }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TimeTrackingCriteria? {
        return savedStateHandle.get(key)
    }
}
