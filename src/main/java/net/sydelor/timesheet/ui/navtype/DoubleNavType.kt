package net.sydelor.timesheet.ui.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

/**
 * One shared instance, built with the library's default serializable serializer.
 */
val doubleNavType = DoubleNavType(
    DefaultSerializableNavTypeSerializer()
)
