/*
 * Lets a nullable TimeTrackingOptionsHolder be passed as a navigation argument. Inside a Bundle or
 * SavedStateHandle the object is stored directly as a Parcelable. For routes, serializeValue
 * produces an encoded string through the injected serializer, and parseValue reverses it. A fixed
 * marker string stands for null in both methods, and the two literals must stay in step.
 */
package net.sydelor.timetracking.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder

class TimeTrackingOptionsHolderNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<TimeTrackingOptionsHolder?>() {
    override fun get(bundle: Bundle, key: String): TimeTrackingOptionsHolder? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: TimeTrackingOptionsHolder?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): TimeTrackingOptionsHolder? {
        // Only the exact marker string yields null; all other input is handed to fromRouteString
        // and then cast non-null.
        if (value == "\u0002null\u0003") {
            return null
        }
        return stringSerializer.fromRouteString(value) as TimeTrackingOptionsHolder
    }

    override fun serializeValue(value: TimeTrackingOptionsHolder?): String {
        if (value == null) {
            return "%02null%03"
        }
        return value.let { encodeForRoute(stringSerializer.toRouteString(it)) }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TimeTrackingOptionsHolder? {
        return savedStateHandle.get(key)
    }
}
