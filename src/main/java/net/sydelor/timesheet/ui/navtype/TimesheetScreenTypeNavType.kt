/*
 * Passes an optional TimesheetScreenType between screens as a navigation argument, using a
 * Parcelable in bundles and saved state and a URL-encoded serializer string in routes. Null
 * travels as a fixed marker: serializeValue writes its percent-encoded form, and parseValue
 * compares against the decoded form because route values reach it already decoded.
 */
package net.sydelor.timesheet.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import net.sydelor.timesheet.ui.common.TimesheetScreenType

class TimesheetScreenTypeNavType (
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<TimesheetScreenType?>() {

    override fun get(bundle: Bundle, key: String): TimesheetScreenType? {
        return bundle.getParcelable(key) as TimesheetScreenType?
    }

    override fun put(bundle: Bundle, key: String, value: TimesheetScreenType?) {
        bundle.putParcelable(key, value)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TimesheetScreenType? {
        return savedStateHandle.get(key)
    }

    override fun parseValue(value: String): TimesheetScreenType? {
        if (value == "\u0002null\u0003") return null
        // Any result that is null or not a TimesheetScreenType throws ClassCastException here.
        return stringSerializer.fromRouteString(value) as TimesheetScreenType
    }

    override fun serializeValue(value: TimesheetScreenType?): String {
        if (value == null) return "%02null%03"
        return encodeForRoute(stringSerializer.toRouteString(value))
    }
}

/**
 * Shared instance backed by the default parcelable serializer for TimesheetScreenType.
 */
val timesheetScreenTypeNavType = TimesheetScreenTypeNavType(
    DefaultParcelableNavTypeSerializer(
        TimesheetScreenType::class.java
    )
)
