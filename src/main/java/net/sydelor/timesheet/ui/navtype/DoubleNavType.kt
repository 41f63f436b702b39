package net.sydelor.timesheet.ui.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable

/**
 * Nav type for an optional Double. Bundles and saved state hold it as a Serializable, and routes
 * hold it as a string made by stringSerializer.
 */
class DoubleNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>
) : DestinationsNavType<Double?>() {

    override fun get(bundle: Bundle, key: String): Double? {
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key) as Double?
    }

    override fun put(bundle: Bundle, key: String, value: Double?) {
        bundle.putSerializable(key, value)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Double? {
        return savedStateHandle.get(key)
    }

    override fun parseValue(value: String): Double? {
        // Decoded form of the null marker that serializeValue writes.
        if (value == "\u0002null\u0003") return null
        return stringSerializer.fromRouteString(value) as Double
    }

    override fun serializeValue(value: Double?): String {
        if (value == null) return "%02null%03"
        return encodeForRoute(stringSerializer.toRouteString(value))
    }
}

/**
 * One shared instance, built with the library's default serializable serializer.
 */
val doubleNavType = DoubleNavType(
    DefaultSerializableNavTypeSerializer()
)
