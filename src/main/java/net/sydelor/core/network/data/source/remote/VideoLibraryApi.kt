/*
 * Declares the Retrofit calls for the video library, covering search, configuration, adding a
 * record, uploading file bytes, form statuses, file details, updates, streaming links, deletion
 * and module access info. Each call takes its target as a caller-supplied @Url. Adding a video's
 * record and sending its file bytes are separate calls, addVideo and uploadVideo, so callers must
 * run both.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.network.data.dto.videolibrary.VideoAddResponseDto
import net.sydelor.core.network.data.dto.videolibrary.VideoConfigResponseDto
import net.sydelor.core.network.data.dto.videolibrary.VideoFileDetailsDto
import net.sydelor.core.network.data.dto.videolibrary.VideoFileStreamingLinkDto
import net.sydelor.core.network.data.dto.videolibrary.VideoFormStatusDto
import net.sydelor.core.network.data.dto.videolibrary.VideoModuleAccessInfoDto
import net.sydelor.core.network.data.dto.videolibrary.VideoSearchBodyDto
import net.sydelor.core.network.data.dto.videolibrary.VideoSearchResponseDto
import net.sydelor.core.network.data.dto.videolibrary.VideoUpdateBodyDto
import net.sydelor.core.network.data.dto.videolibrary.VideoUploadBodyDto

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface VideoLibraryApi {

    @POST
    suspend fun searchVideo(
        @Url url: String,
        @Body videoSearchBody: VideoSearchBodyDto,
    ): VideoSearchResponseDto

    @GET
    suspend fun retrieveVideoConfig(
        @Url url: String,
    ): VideoConfigResponseDto

    @POST
    suspend fun addVideo(
        @Url url: String,
        @Body body: VideoUploadBodyDto,
    ): VideoAddResponseDto

    /**
     * The video is sent as a raw OkHttp RequestBody that bypasses the converters, so its media
     * type and length come from how the caller built it. headerMap adds per-request headers, and
     * the Unit return discards any response body.
     */
    @PUT
    suspend fun uploadVideo(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>,
        @Body video: RequestBody
    )

    @GET
    suspend fun retrieveFormStatues(@Url url: String): List<VideoFormStatusDto>

    @GET
    suspend fun retrieveVideoFileDetails(@Url url: String): VideoFileDetailsDto

    /**
     * Like deleteVideo, this returns Unit, so success is simply the call finishing, and a non-2xx
     * reply surfaces as a thrown HttpException.
     */
    @POST
    suspend fun updateVideo(
        @Url url: String,
        @Body videoUpdateBodyDto: VideoUpdateBodyDto
    )

    @POST
    suspend fun retrieveVideoStreamingUrl(
        @Url url: String,
    ): VideoFileStreamingLinkDto

    @POST
    suspend fun deleteVideo(
        @Url url: String,
    )

    @GET
    suspend fun retrieveVideoModuleAccessInfo(
        @Url url: String
    ): VideoModuleAccessInfoDto
}
