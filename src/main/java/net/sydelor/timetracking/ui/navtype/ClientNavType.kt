/*
 * Carries a nullable Client navigation argument in two forms. As an object, put and both get
 * overloads store it in a Bundle or SavedStateHandle as a Parcelable. As text, serializeValue and
 * parseValue turn it into a route string and back through the injected serializer. A fixed marker
 * string stands for null in both directions.
 */
package net.sydelor.timetracking.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.model.data.domain.common.Client

class ClientNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<Client?>() {

    override fun get(bundle: Bundle, key: String): Client? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: Client?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): Client? {
        if (value == "\u0002null\u0003") {
            return null
        }
        // The cast is non-null, so a serializer result that is not a Client throws
        // ClassCastException.
        return stringSerializer.fromRouteString(value) as Client
    }

    override fun serializeValue(value: Client?): String {
        if (value == null) {
            return "%02null%03"
        }

        return value.let { encodeForRoute(stringSerializer.toRouteString(it)) }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Client? {
        return savedStateHandle.get(key)
    }
}
