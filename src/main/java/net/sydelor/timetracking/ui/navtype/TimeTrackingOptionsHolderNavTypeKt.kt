@file:JvmName("TimeTrackingOptionsHolderNavTypeKt")

package net.sydelor.timetracking.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder

/**
 * Top-level TimeTrackingOptionsHolderNavType instance. Its default Parcelable serializer is bound
 * to TimeTrackingOptionsHolder::class.java, the same type parseValue casts the decoded result to.
 */
val timeTrackingOptionsHolderNavType =
    TimeTrackingOptionsHolderNavType(DefaultParcelableNavTypeSerializer(TimeTrackingOptionsHolder::class.java))
