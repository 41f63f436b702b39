/*
 * Moves a TLog between navigation layers. Bundle and SavedStateHandle reads return whatever is
 * stored under the key, cast to TLog. Routes go through stringSerializer, with a fixed marker
 * standing for null.
 */
package net.sydelor.tlog.ui.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable
import net.sydelor.core.network.data.domain.tlog.TLog

/**
 * Carries a TLog (Serializable) as a nav argument: as a Serializable in bundles and saved state, as
 * a string made by stringSerializer in routes.
 */
class TLogNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>
) : DestinationsNavType<TLog?>() {

    override fun get(bundle: Bundle, key: String): TLog? {
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key) as TLog?
    }

    override fun put(bundle: Bundle, key: String, value: TLog?) {
        bundle.putSerializable(key, value)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TLog? {
        return savedStateHandle.get(key)
    }

    override fun parseValue(value: String): TLog? {
        // Pairs with the null marker that serializeValue writes; anything else must deserialize to
        // a TLog or the cast throws.
        if (value == "\u0002null\u0003") return null
        return stringSerializer.fromRouteString(value) as TLog
    }

    override fun serializeValue(value: TLog?): String {
        if (value == null) return "%02null%03"
        // The serialized text is encoded before it is placed in the route path.
        return encodeForRoute(stringSerializer.toRouteString(value))
    }
}
