/*
 * Carries a nullable Client through navigation routes, bundles and saved state. Only route strings
 * pass through the injected Parcelable serializer; bundles and saved state hold the Parcelable
 * itself.
 */
package net.sydelor.pfin.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.model.data.domain.common.Client

class ClientNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<Client?>() {

    override fun get(bundle: Bundle, key: String): Client? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: Client?) {
        bundle.putParcelable(key, value)
    }

    /**
     * A fixed marker string maps to null. Any other string is deserialized and cast, so a result
     * of another type throws ClassCastException.
     */
    override fun parseValue(value: String): Client? {
        if (value == "\u0002null\u0003") {
            return null
        }
        return stringSerializer.fromRouteString(value) as Client
    }

    /**
     * Null is written as a marker without calling the serializer.
     */
    override fun serializeValue(value: Client?): String {
        if (value == null) {
            return "%02null%03"
        }
        return encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Client? {
        return savedStateHandle.get<Client>(key)
    }

}
