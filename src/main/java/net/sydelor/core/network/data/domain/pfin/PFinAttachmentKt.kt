/*
 * Classifies an attachment by MIME type: only exactly application/pdf or any type starting with
 * image/ counts as supported, compared case-sensitively.
 */
@file:JvmName("PFinAttachmentKt")

package net.sydelor.core.network.data.domain.pfin

val PFinAttachment.isSupportedMimeType: Boolean
    get() = isPdf || isImage

val PFinAttachment.isPdf: Boolean
    get() = mimeType == "application/pdf"

val PFinAttachment.isImage: Boolean
    get() = mimeType.startsWith("image/")
