/*
 * Plain holder for the list of file summaries that a search yields.
 */
package net.sydelor.core.network.data.domain.videolibrary

data class VideoSearchResponse(
    val searchResults: List<VideoFileSummary>
)
