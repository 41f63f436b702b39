/*
 * Declares Retrofit endpoints for PFin configuration, transactions and their attachments. The
 * transaction calls cover reference data, search, create, save and delete, and the attachment
 * calls cover upload, download and removal. Each call takes its URL via @Url. Lookups send
 * RequestParams query maps. Search, save and delete send typed DTOs as the body, and each of them
 * returns TransactionDto data.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.pfin.PFinAttachmentConfigDto
import net.sydelor.core.network.data.dto.pfin.PFinAttachmentResponseDto
import net.sydelor.core.network.data.dto.pfin.PFinConfigDto
import net.sydelor.core.network.data.dto.pfin.PFinSearchDto
import net.sydelor.core.network.data.dto.pfin.PFinTransactionRefDto
import net.sydelor.core.network.data.dto.pfin.TransactionDto
import net.sydelor.core.network.data.dto.pfin.TransactionRequestBodyDto

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface PFinApi {

    @GET
    suspend fun retrieveConfig(
        @Url url: String
    ): PFinConfigDto

    @GET
    suspend fun retrieveTransactionRefData(
        @Url url: String,
        @QueryMap params: RequestParams,
    ): PFinTransactionRefDto

    @GET
    suspend fun retrieveTransaction(
        @Url url: String
    ): TransactionDto

    @GET
    suspend fun retrieveAttachmentConfig(
        @Url url: String,
        @QueryMap params: RequestParams
    ): PFinAttachmentConfigDto

    /**
     * Multipart upload: attachedFile is a prebuilt part that carries its own name, and
     * attachmentUploadDto goes as the part named attachmentUploadDtoString. The request also
     * carries the fixed header Extended-Timeout: 4.
     */
    @Headers("Extended-Timeout: 4")
    @Multipart
    @POST
    suspend fun uploadAttachedFile(
        @Url url: String,
        @Part attachedFile: MultipartBody.Part,
        @Part("attachmentUploadDtoString") attachmentUploadDto: RequestBody
    ): PFinAttachmentResponseDto

    @POST
    suspend fun removeAttachment(
        @Url url: String,
        @QueryMap params: RequestParams
    )

    /**
     * Returns the raw file bytes as a ResponseBody, which the caller must consume and close.
     */
    @Headers("Extended-Timeout: 4")
    @GET
    suspend fun downloadAttachment(
        @Url url: String,
        @QueryMap params: RequestParams
    ): ResponseBody

    @POST
    suspend fun searchTransaction(
        @Url url: String,
        @Body body: PFinSearchDto
    ): List<TransactionDto>

    /**
     * Creation uses a GET with query parameters, and the new transaction is decoded as a
     * TransactionDto.
     */
    @GET
    suspend fun createTransaction(
        @Url url: String,
        @QueryMap params: RequestParams
    ): TransactionDto

    @POST
    suspend fun saveOrUpdateTransaction(
        @Url url: String,
        @Body body: TransactionRequestBodyDto
    ): TransactionDto

    @POST
    suspend fun deleteTransaction(
        @Url url: String,
        @Body body: TransactionRequestBodyDto
    ): TransactionDto
}
