/*
 * Creates the shared VideoSearchResult nav type using the default Parcelable serializer for that
 * class. JvmName names the Java facade.
 */
@file:JvmName("VideoSearchResultNavTypeKt")

package net.sydelor.videolibrary.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult

val videoSearchResultNavType = VideoSearchResultNavType(DefaultParcelableNavTypeSerializer(VideoSearchResult::class.java))
