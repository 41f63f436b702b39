/*
 * Defines the video library operations that the rest of the app calls. The signatures match
 * VideoLibraryRemoteDataSource one for one, so an implementation can forward each call unchanged.
 * Each method suspends and returns its outcome in a Result, and callers handle that wrapper inside
 * their own coroutine.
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

interface VideoLibraryRepository {

    suspend fun add(body: VideoUploadBody): Result<VideoAddResponse>

    /**
     * The caller that starts the upload supplies progressCallback, so it receives the Float
     * progress updates for the transfer.
     */
    suspend fun upload(
        uploadUrl: String,
        fileNameHeaderKeySuffix: String,
        file: File,
        progressCallback: (progress: Float) -> Unit,
    ): Result<Unit>

    suspend fun retrieveFormStatuses(): Result<List<VideoFormStatus>>

    suspend fun searchVideo(videoSearchBody: VideoSearchBody): Result<VideoSearchResponse>

    suspend fun retrieveVideoFileDetails(formId: String): Result<VideoFileDetails>

    suspend fun retrieveVideoStreamingUrl(formId: String): Result<VideoFileStreamingLink>

    suspend fun delete(formId: String): Result<Unit>

    suspend fun updateVideo(formId: String, videoUpdateBody: VideoUpdateBody): Result<Unit>

    /**
     * providerId selects which configuration is requested. The other lookups take a formId or no
     * argument at all.
     */
    suspend fun retrieveVideoConfig(providerId: Int): Result<VideoConfigResponse>

    suspend fun retrieveVideoModuleAccessInfo(): Result<VideoModuleAccessInfo>

}
