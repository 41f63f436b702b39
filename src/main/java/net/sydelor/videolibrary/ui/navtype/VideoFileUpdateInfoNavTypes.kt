/*
 * Exposes a single VideoFileUpdateInfo nav type backed by the default Parcelable route serializer.
 * The Java facade is named by JvmName.
 */
@file:JvmName("VideoFileUpdateInfoNavTypeKt")

package net.sydelor.videolibrary.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo

val videoFileUpdateInfoNavType = VideoFileUpdateInfoNavType(DefaultParcelableNavTypeSerializer(VideoFileUpdateInfo::class.java))
