/*
 * Builds the shared VideoFileSummary nav type around the library's default Parcelable serializer.
 * JvmName sets the Java facade class name.
 */
@file:JvmName("VideoFileSummaryNavTypeKt")

package net.sydelor.videolibrary.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary

val videoFileSummaryNavType = VideoFileSummaryNavType(DefaultParcelableNavTypeSerializer(VideoFileSummary::class.java))
