@file:JvmName("TimeTrackingCellNavTypeKt")

package net.sydelor.timetracking.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell

/**
 * Top-level TimeTrackingCellNavType instance. Its default Parcelable serializer is given
 * TimeTrackingCell::class.java, which matches the type parseValue casts to.
 */
val timeTrackingCellNavType =
    TimeTrackingCellNavType(DefaultParcelableNavTypeSerializer(TimeTrackingCell::class.java))
