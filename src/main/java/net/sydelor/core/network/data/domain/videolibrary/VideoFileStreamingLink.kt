/*
 * Carries a streaming URL, its session token and that token's expiry.
 */
package net.sydelor.core.network.data.domain.videolibrary

data class VideoFileStreamingLink(
    val streamingUrl: String,
    val sessionToken: String,
    val sessionTokenExpiryEpochMillis: Long,
    val viewCount: Int
)
