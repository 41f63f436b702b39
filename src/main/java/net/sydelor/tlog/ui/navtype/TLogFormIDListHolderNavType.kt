/*
 * Lets a nullable TLogFormIDListHolder travel as a navigation argument for the Compose
 * Destinations library. Bundle and SavedStateHandle storage keep the Parcelable object itself,
 * while route strings go through the injected serializer. Null gets its own marker string in both
 * directions instead of going to the serializer.
 */
package net.sydelor.tlog.ui.navtype

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder

@Suppress("UNCHECKED_CAST")
class TLogFormIDListHolderNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<TLogFormIDListHolder?>() {

    override fun get(bundle: Bundle, key: String): TLogFormIDListHolder? = bundle.getParcelable(key)

    override fun put(bundle: Bundle, key: String, value: TLogFormIDListHolder?) {
        bundle.putParcelable(key, value)
    }

    /**
     * Any string other than the null marker is handed to the serializer and cast, so a result of
     * another type throws ClassCastException.
     */
    override fun parseValue(value: String): TLogFormIDListHolder? {
        return if (value == "\u0002null\u0003") null else stringSerializer.fromRouteString(value) as TLogFormIDListHolder
    }

    override fun serializeValue(value: TLogFormIDListHolder?): String {
        return if (value == null) "%02null%03" else encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TLogFormIDListHolder? {
        return savedStateHandle[key]
    }

}
