/*
 * Moves a nullable TimeTrackingCell through navigation. Within a Bundle or SavedStateHandle it
 * travels as a Parcelable, unchanged. In a route it is converted by the supplied serializer:
 * serializeValue builds the string and parseValue rebuilds the object. Both methods treat a fixed
 * marker string as null.
 */
package net.sydelor.timetracking.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell

class TimeTrackingCellNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<TimeTrackingCell?>() {
    override fun get(bundle: Bundle, key: String): TimeTrackingCell? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: TimeTrackingCell?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): TimeTrackingCell? {
        if (value == "\u0002null\u0003") {
            return null
        }
        return stringSerializer.fromRouteString(value) as TimeTrackingCell
    }

    override fun serializeValue(value: TimeTrackingCell?): String {
        if (value == null) {
            return "%02null%03"
        }
        // encodeForRoute is applied to the serializer's output so the text can sit inside a
        // navigation route. parseValue passes its input straight to fromRouteString and does not
        // undo this encoding itself.
        return value.let { encodeForRoute(stringSerializer.toRouteString(it)) }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TimeTrackingCell? {
        return savedStateHandle.get(key)
    }
}
