/*
 * Lets a nullable DrugCount travel as a navigation argument. Bundles and SavedStateHandle hold it
 * as a Parcelable, while routes carry it as a string made by the injected serializer.
 */
package net.sydelor.mar.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.domain.mar.drug.DrugCount

class DrugCountNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<DrugCount?>() {

    override fun get(bundle: Bundle, key: String): DrugCount? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: DrugCount?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): DrugCount? {
        // A null value travels as a marker string. serializeValue writes its percent-encoded form,
        // and this check turns it back into null before the serializer sees it.
        if (value == "\u0002null\u0003") return null
        return stringSerializer.fromRouteString(value) as DrugCount
    }

    override fun serializeValue(value: DrugCount?): String {
        if (value == null) return "%02null%03"
        return encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): DrugCount? {
        return savedStateHandle.get<DrugCount>(key)
    }
}
