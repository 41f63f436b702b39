/*
 * Carries an optional StaffActivityOption as a navigation argument. Bundles store it as a
 * Parcelable and saved state returns it as stored. Routes hold the injected serializer's string,
 * URL-encoded, and write null as a fixed percent-encoded marker. parseValue checks for that marker
 * before deserializing, so serializeValue and parseValue must keep the same marker. The top-level
 * instance wires in the default parcelable serializer for StaffActivityOption.
 */
package net.sydelor.timesheet.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption

class StaffActivityOptionNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<StaffActivityOption?>() {

    override fun get(bundle: Bundle, key: String): StaffActivityOption? {
        return bundle.getParcelable(key) as StaffActivityOption?
    }

    override fun put(bundle: Bundle, key: String, value: StaffActivityOption?) {
        bundle.putParcelable(key, value)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): StaffActivityOption? {
        return savedStateHandle.get(key)
    }

    override fun parseValue(value: String): StaffActivityOption? {
        if (value == "\u0002null\u0003") return null
        // Throws ClassCastException if the serializer yields null or another type.
        return stringSerializer.fromRouteString(value) as StaffActivityOption
    }

    override fun serializeValue(value: StaffActivityOption?): String {
        if (value == null) return "%02null%03"
        return encodeForRoute(stringSerializer.toRouteString(value))
    }
}

val staffActivityOptionNavType = StaffActivityOptionNavType(
    DefaultParcelableNavTypeSerializer(
        StaffActivityOption::class.java
    )
)
