/*
 * Implements VideoLibraryRepository by forwarding every call to the injected
 * VideoLibraryRemoteDataSource with the same arguments. No result is cached, mapped or retried, so
 * each Result, whether success or failure, reaches the caller exactly as the data source produced
 * it. The class holds no state besides the data source, so concurrent calls do not interact here.
 */
package net.sydelor.videolibrary.data

import java.io.File

import javax.inject.Inject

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

/**
 * Built through javax.inject constructor injection, so the dependency graph must provide a binding
 * for VideoLibraryRemoteDataSource.
 */
class VideoLibraryRepositoryImpl @Inject constructor(
    private val videoLibraryRemoteDataSource: VideoLibraryRemoteDataSource,
) : VideoLibraryRepository {

    override suspend fun add(body: VideoUploadBody): Result<VideoAddResponse> {
        return videoLibraryRemoteDataSource.add(body)
    }

    /**
     * The progress callback is passed straight through without wrapping. It is therefore invoked
     * on whatever thread, and as often as, the data source calls it.
     */
    override suspend fun upload(
        uploadUrl: String, fileNameHeaderKeySuffix: String, file: File,
        progressCallback: (progress: Float) -> Unit
    ): Result<Unit> {
        return videoLibraryRemoteDataSource.upload(uploadUrl, fileNameHeaderKeySuffix, file,
            progressCallback)
    }

    override suspend fun retrieveFormStatuses(): Result<List<VideoFormStatus>> {
        return videoLibraryRemoteDataSource.retrieveFormStatuses()
    }

    override suspend fun searchVideo(videoSearchBody: VideoSearchBody): Result<VideoSearchResponse> {
        return videoLibraryRemoteDataSource.searchVideo(videoSearchBody)
    }

    override suspend fun retrieveVideoFileDetails(formId: String): Result<VideoFileDetails> {
        return videoLibraryRemoteDataSource.retrieveVideoFileDetails(formId)
    }

    override suspend fun retrieveVideoStreamingUrl(formId: String): Result<VideoFileStreamingLink> {
        return videoLibraryRemoteDataSource.retrieveVideoStreamingUrl(formId)
    }

    override suspend fun delete(formId: String): Result<Unit> {
        return videoLibraryRemoteDataSource.delete(formId)
    }

    /**
     * Like delete, this returns Result<Unit>, so success carries no data. Updated details have to
     * be fetched again with retrieveVideoFileDetails.
     */
    override suspend fun updateVideo(formId: String, videoUpdateBody: VideoUpdateBody): Result<Unit> {
        return videoLibraryRemoteDataSource.updateVideo(formId, videoUpdateBody)
    }

    override suspend fun retrieveVideoConfig(providerId: Int): Result<VideoConfigResponse> {
        return videoLibraryRemoteDataSource.retrieveVideoConfig(providerId)
    }

    override suspend fun retrieveVideoModuleAccessInfo(): Result<VideoModuleAccessInfo> {
        return videoLibraryRemoteDataSource.retrieveVideoModuleAccessInfo()
    }

}
