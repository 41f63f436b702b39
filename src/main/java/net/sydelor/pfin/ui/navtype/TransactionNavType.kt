/*
 * Passes a nullable Transaction as a navigation argument. The injected serializer produces the
 * route text and encodeForRoute escapes it, while null is written as a fixed marker; bundle and
 * saved-state access store and read the Parcelable itself.
 */
package net.sydelor.pfin.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.core.network.data.domain.pfin.Transaction

class TransactionNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<Transaction?>() {

    override fun get(bundle: Bundle, key: String): Transaction? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: Transaction?) {
        bundle.putParcelable(key, value)
    }

    /**
     * Only the exact null marker returns null. Anything else goes to the serializer and is cast to
     * Transaction, so a mismatched result throws ClassCastException.
     */
    override fun parseValue(value: String): Transaction? {
        if (value == "\u0002null\u0003") {
            return null
        }

        return stringSerializer.fromRouteString(value) as Transaction
    }

    override fun serializeValue(value: Transaction?): String {
        if (value == null) {
            return "%02null%03"
        }

        return encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): Transaction? {
        return savedStateHandle.get<Transaction>(key)
    }

}
