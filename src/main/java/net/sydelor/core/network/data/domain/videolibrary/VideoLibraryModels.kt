/*
 * Extension helpers that build a tokenised playback link and test attachment URLs for being
 * non-empty.
 */
package net.sydelor.core.network.data.domain.videolibrary

fun VideoFileStreamingLink.playableLink(): String = "$streamingUrl&token=$sessionToken"

fun VideoAttachment.hasPlayRole(): Boolean = playUrl.isNotEmpty()

fun VideoAttachment.hasDownloadRole(): Boolean = downloadUrl.isNotEmpty()
