/*
 * Passes a nullable Template between destinations. The object itself goes into a Bundle or
 * SavedStateHandle, and the supplied serializer turns it into a route string and back. Null never
 * reaches the serializer: it is written and read as a fixed marker instead.
 */
package net.sydelor.timetracking.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.dto.timetracking.Template

class TemplateNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<Template?>() {
    override fun get(bundle: Bundle, key: String): Template? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: Template?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): Template? {
        if (value == "\u0002null\u0003") {
            return null
        }
        return stringSerializer.fromRouteString(value) as Template
    }

    override fun serializeValue(value: Template?): String {
        if (value == null) {
            // This literal and the marker checked in parseValue both stand for null, so a change
            // to one must be made to the other as well.
            return "%02null%03"
        }
        return value.let { encodeForRoute(stringSerializer.toRouteString(it)) }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Template? {
        return savedStateHandle.get(key)
    }
}
