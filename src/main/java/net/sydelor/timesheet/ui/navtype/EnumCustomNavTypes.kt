/*
 * Defines nav types that let TimeOffType and EventActivityType enum values travel as navigation
 * arguments through the library's enum nav type.
 */
package net.sydelor.timesheet.ui.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.timesheet.ui.options.TimeOffType

val timeOffTypeEnumNavType = DestinationsEnumNavType(TimeOffType::class.java)
val eventActivityTypeEnumNavType = DestinationsEnumNavType(EventActivityType::class.java)
