/*
 * Implements the video library's remote operations by pairing an endpoint path, held as a string
 * resource, with a call on the injected VideoLibraryApi. Each method resolves its path through
 * UrlResolver.resolveApiV2, maps a domain request body to a DTO where there is one, calls the API
 * and maps the response back to a domain type. Every call runs inside
 * RemoteApiCallResolver.resolveApiCall, so callers get a Result rather than the raw response.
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
import net.sydelor.core.network.data.source.remote.VideoLibraryApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.network.helper.create
import net.sydelor.videolibrary.R as videoLibraryRes

class VideoLibraryRemoteDataSourceImpl @Inject constructor(
    private val api: VideoLibraryApi,
) : VideoLibraryRemoteDataSource {

    /**
     * The upload body is turned into a DTO before the call, and the API response is mapped back to
     * the domain VideoAddResponse.
     */
    override suspend fun add(body: VideoUploadBody): Result<VideoAddResponse> = RemoteApiCallResolver.resolveApiCall {
        val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_upload)
        val dto = body.mapToDto()
        api.addVideo(url, dto).mapToDomain()
    }

    /**
     * This is the only method that does not resolve its address through UrlResolver; uploadUrl is
     * used exactly as the caller passes it.
     */
    override suspend fun upload(
        uploadUrl: String,
        fileNameHeaderKeySuffix: String,
        file: File,
        progressCallback: (Float) -> Unit,
    ): Result<Unit> = RemoteApiCallResolver.resolveApiCall {
        // The file is sent as raw octet-stream bytes with its length as the content length, and
        // progressCallback is handed to the body factory for progress reporting.
        val body = file.create(
            contentType = "application/octet-stream",
            contentLength = file.length(),
            progressCallback = progressCallback
        )
        // The header key is built from a fixed prefix plus the caller's suffix, so a suffix of
        // "name" gives the header "opc-meta-name", whose value is the file's name.
        api.uploadVideo(
            url = uploadUrl,
            headerMap = mapOf("opc-meta-$fileNameHeaderKeySuffix" to file.name),
            video = body
        )
    }

    override suspend fun retrieveFormStatuses(): Result<List<VideoFormStatus>> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_form_statuses)
            // Each item in the response list is mapped to the domain type on its own, so an empty
            // response gives an empty list.
            api.retrieveFormStatues(url).map { it.mapToDomain() }
        }
    }

    override suspend fun searchVideo(videoSearchBody: VideoSearchBody): Result<VideoSearchResponse> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_search)
            val dto = videoSearchBody.mapToDto()
            api.searchVideo(url, dto).mapToDomain()
        }
    }

    override suspend fun retrieveVideoFileDetails(formId: String): Result<VideoFileDetails> {
        return RemoteApiCallResolver.resolveApiCall {
            // formId is passed to resolveApiV2 with the resource, so the resolved path points at
            // that one form.
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_file_details, formId)
            api.retrieveVideoFileDetails(url).mapToDomain()
        }
    }

    override suspend fun retrieveVideoStreamingUrl(formId: String): Result<VideoFileStreamingLink> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_file_streaming_link, formId)
            api.retrieveVideoStreamingUrl(url).mapToDomain()
        }
    }

    override suspend fun updateVideo(formId: String, videoUpdateBody: VideoUpdateBody): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_update, formId)
            val dto = videoUpdateBody.mapToDto()
            // No response body is mapped here, because the method only returns Unit.
            api.updateVideo(url, dto)
        }
    }

    override suspend fun delete(formId: String): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_delete, formId)
            api.deleteVideo(url)
        }
    }

    override suspend fun retrieveVideoConfig(providerId: Int): Result<VideoConfigResponse> {
        return RemoteApiCallResolver.resolveApiCall {
            // Unlike the other id-based calls, this one passes an Int providerId to the URL
            // resolver instead of a String formId.
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_video_config, providerId)
            api.retrieveVideoConfig(url).mapToDomain()
        }
    }

    override suspend fun retrieveVideoModuleAccessInfo(): Result<VideoModuleAccessInfo> {
        return RemoteApiCallResolver.resolveApiCall {
            // Like retrieveFormStatuses, this path takes no id argument.
            val url = UrlResolver.resolveApiV2(videoLibraryRes.string.url_video_library_video_module_access_info)
            api.retrieveVideoModuleAccessInfo(url).mapToDomain()
        }
    }
}
