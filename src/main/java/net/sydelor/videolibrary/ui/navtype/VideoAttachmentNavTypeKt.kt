/*
 * Builds one shared VideoAttachmentNavType for destinations to reference, backed by the library's
 * default Parcelable route serializer for VideoAttachment.
 */
@file:JvmName("VideoAttachmentNavTypeKt")

package net.sydelor.videolibrary.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment

val videoAttachmentNavType = VideoAttachmentNavType(DefaultParcelableNavTypeSerializer(VideoAttachment::class.java))
