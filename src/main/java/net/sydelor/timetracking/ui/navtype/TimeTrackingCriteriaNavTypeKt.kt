@file:JvmName("TimeTrackingCriteriaNavTypeKt")

package net.sydelor.timetracking.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria

/**
 * Single TimeTrackingCriteriaNavType instance using the library's default Parcelable serializer
 * for TimeTrackingCriteria. Destinations reference this instance when they declare that argument
 * type.
 */
val timeTrackingCriteriaNavType =
    TimeTrackingCriteriaNavType(DefaultParcelableNavTypeSerializer(TimeTrackingCriteria::class.java))
