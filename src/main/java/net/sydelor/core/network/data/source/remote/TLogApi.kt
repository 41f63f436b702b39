/*
 * Declares Retrofit endpoints that start, load, save and list unread TLog entries and mark them as
 * read.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.tlog.TLogDto

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TLogApi {
    @GET
    suspend fun retrieveInitTLog(
        @Url url: String,
        @QueryMap requestParams: RequestParams
    ): TLogDto

    @GET
    suspend fun retrieveTLogByFormId(
        @Url url: String
    ): TLogDto

    /**
     * Multipart save that also sends Extended-Timeout: 4. When imageBody is null, Retrofit leaves
     * that part out and sends only the part named tlog.
     */
    @Multipart
    @Headers("Extended-Timeout: 4")
    @POST
    suspend fun saveTLog(
        @Url url: String,
        @Part imageBody: MultipartBody.Part?,
        @Part(value = "tlog") tLogBody: RequestBody
    )

    @GET
    suspend fun retrieveUnreadTLogList(
        @Url url: String,
        @QueryMap params: RequestParams
    ): List<TLogDto>

    /**
     * A POST with only a URL and no body or result, so success is just a normal return.
     */
    @POST
    suspend fun markTLogAsRead(@Url url: String)
}
