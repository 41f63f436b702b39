/*
 * Lets a nullable UserSelectionData from the client list UI travel as a navigation argument.
 * Bundles and SavedStateHandle hold it as a Parcelable, while routes carry a serialized string.
 */
package net.sydelor.mar.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.clientlist.ui.user.UserSelectionData

class UserSelectionDataNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<UserSelectionData?>() {

    override fun get(bundle: Bundle, key: String): UserSelectionData? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: UserSelectionData?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): UserSelectionData? {
        if (value == "\u0002null\u0003") return null
        // The serializer returns a Parcelable, so the result is cast back. parseValue and
        // serializeValue must share one serializer for a value to round-trip through a route.
        return stringSerializer.fromRouteString(value) as UserSelectionData
    }

    override fun serializeValue(value: UserSelectionData?): String {
        if (value == null) return "%02null%03"
        return encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): UserSelectionData? {
        return savedStateHandle.get<UserSelectionData>(key)
    }
}
