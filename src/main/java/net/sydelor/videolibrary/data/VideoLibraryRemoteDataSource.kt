/*
 * Declares the network-facing operations of the video library: creating an entry, uploading its
 * file, listing form statuses, searching, reading details, streaming links, config and access
 * info, updating and deleting. Every operation is a suspend call whose outcome comes back wrapped
 * in Result. Callers must therefore run it from a coroutine and unwrap the result rather than
 * receive a plain value.
 */
package net.sydelor.videolibrary.data

import java.io.File

import net.sydelor.core.network.data.domain.videolibrary.VideoAddResponse
import net.sydelor.core.network.data.domain.videolibrary.VideoConfigResponse
import net.sydelor.core.network.data.domain.videolibrary.VideoFileDetails
import net.sydelor.core.network.data.domain.videolibrary.VideoFileStreamingLink
import net.sydelor.core.network.data.domain.videolibrary.VideoFormStatus
import net.sydelor.core.network.data.domain.videolibrary.VideoModuleAccessInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchBody
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResponse
import net.sydelor.core.network.data.domain.videolibrary.VideoUpdateBody
import net.sydelor.core.network.data.domain.videolibrary.VideoUploadBody
import net.sydelor.core.network.helper.Result

interface VideoLibraryRemoteDataSource {

    suspend fun add(body: VideoUploadBody): Result<VideoAddResponse>

    /**
     * Sends file to uploadUrl and reports progress through progressCallback as Float values. A
     * successful result carries only Unit.
     */
    suspend fun upload(
        uploadUrl: String,
        fileNameHeaderKeySuffix: String,
        file: File,
        progressCallback: (progress: Float) -> Unit,
    ): Result<Unit>

    suspend fun retrieveFormStatuses(): Result<List<VideoFormStatus>>

    suspend fun searchVideo(videoSearchBody: VideoSearchBody): Result<VideoSearchResponse>

    /**
     * Reads and changes that concern a single form are keyed by the formId string.
     */
    suspend fun retrieveVideoFileDetails(formId: String): Result<VideoFileDetails>

    suspend fun retrieveVideoStreamingUrl(formId: String): Result<VideoFileStreamingLink>

    suspend fun delete(formId: String): Result<Unit>

    suspend fun updateVideo(formId: String, videoUpdateBody: VideoUpdateBody): Result<Unit>

    suspend fun retrieveVideoConfig(providerId: Int): Result<VideoConfigResponse>

    suspend fun retrieveVideoModuleAccessInfo(): Result<VideoModuleAccessInfo>

}
