/*
 * Implements the PFin remote data source by turning domain calls into HTTP requests on the
 * injected PFinApi and mapping the replies back to domain objects. Each method resolves a URL from
 * a string resource, builds its payload (a mapped DTO, RequestParams or multipart parts), calls
 * the API and converts the reply inside RemoteApiCallResolver.resolveApiCall, which yields the
 * Result. Transaction endpoints use UrlResolver.resolveApiV2, while attachment endpoints use
 * resolveWithoutApiUrl. The attachment calls rely on values from an earlier attachment config or
 * loaded transaction, such as uniqueId, HMAC signatures and size limits.
 */
package net.sydelor.pfin.data

import java.io.File
import java.io.InputStream
import javax.inject.Inject
import net.sydelor.core.common.extension.toBase64
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.PFinAttachmentConfig
import net.sydelor.core.network.data.domain.pfin.PFinConfig
import net.sydelor.core.network.data.domain.pfin.PFinSearch
import net.sydelor.core.network.data.domain.pfin.PFinTransactionRef
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.data.source.remote.PFinApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.pfin.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Holds no state of its own beyond the API, so calls are independent of each other and can run in
 * any order.
 */
class PFinRemoteDataSourceImpl @Inject internal constructor(
        internal val api: PFinApi
) : PFinRemoteDataSource {

    override suspend fun retrievePFinConfig(): Result<PFinConfig> = RemoteApiCallResolver.resolveApiCall {
        val url = UrlResolver.resolveApiV2(R.string.url_pfin_config)
        api.retrieveConfig(url).mapToDomain()
    }

    override suspend fun searchTransaction(body: PFinSearch): Result<List<Transaction>> =
            RemoteApiCallResolver.resolveApiCall {
                val url = UrlResolver.resolveApiV2(R.string.url_pfin_search)
                val dto = body.mapToDto()

                // The search endpoint returns a list of DTOs, and each element is mapped to a
                // domain Transaction separately.
                api.searchTransaction(url, dto)
                        .map { dto -> dto.mapToDomain() }
            }

    override suspend fun createTransaction(
            clientFormId: String,
            transactionType: TransactionType
    ): Result<Transaction> =
            RemoteApiCallResolver.resolveApiCall {
                val requestParam = RequestParams().apply {
                    put("clientFormId", clientFormId)
                    // The enum constant name is sent as it is, so renaming a TransactionType
                    // constant changes the value the server receives.
                    put("transactionType", transactionType.name)
                }

                val url = UrlResolver.resolveApiV2(R.string.url_pfin_add_transaction)

                api.createTransaction(url, requestParam).mapToDomain()
            }

    override suspend fun retrieveTransactionRefData(
            clientFormId: String,
            transactionType: TransactionType
    ): Result<PFinTransactionRef> =
            RemoteApiCallResolver.resolveApiCall {
                // Uses the same two parameters as createTransaction, but fetches the reference
                // data for the form instead of creating a transaction.
                val requestParam = RequestParams().apply {
                    put("clientFormId", clientFormId)
                    put("transactionType", transactionType.name)
                }
                val url = UrlResolver.resolveApiV2(R.string.url_pfin_transaction_ref_data)

                api.retrieveTransactionRefData(url, requestParam).mapToDomain()
            }

    override suspend fun retrieveAttachmentConfig(totalAttachedFileSize: Int): Result<PFinAttachmentConfig> =
            RemoteApiCallResolver.resolveApiCall {
                // The form type is fixed to "PFT", and the size already attached is sent so that
                // the returned config can reflect the room left.
                val params = RequestParams().apply {
                    put("formType", "PFT")
                    put("totalAttachedFileSize", totalAttachedFileSize)
                }

                val url = UrlResolver.resolveWithoutApiUrl(R.string.url_attachment_config)

                api.retrieveAttachmentConfig(url, params).mapToDomain()
            }

    override suspend fun saveOrUpdateTransaction(body: Transaction) =
            RemoteApiCallResolver.resolveApiCall {
                val url = UrlResolver.resolveApiV2(R.string.url_pfin_transaction_save_update)
                val dto = body.mapToDto()

                api.saveOrUpdateTransaction(url, dto)
                        .mapToDomain()
            }

    override suspend fun deleteTransaction(transaction: Transaction): Result<Transaction> =
            RemoteApiCallResolver.resolveApiCall {
                val url = UrlResolver.resolveApiV2(R.string.url_pfin_delete_transaction)
                // The whole transaction is mapped to a DTO and sent as the delete body, not just
                // its id.
                api.deleteTransaction(url, transaction.mapToDto())
                        .mapToDomain()
            }

    override suspend fun retrieveTransaction(formId: String): Result<Transaction> =
            RemoteApiCallResolver.resolveApiCall {
                // The formId is passed to the resolver as an argument for the details URL
                // resource.
                val url = UrlResolver.resolveApiV2(R.string.url_pfin_transaction_details, formId)

                api.retrieveTransaction(url).mapToDomain()
            }

    override suspend fun uploadAttachment(file: File, description: String, transaction: Transaction): Result<PFinAttachment> =
            RemoteApiCallResolver.resolveApiCall {
                // The size limits from the transaction's attachment config are placed in a small
                // JSON object and Base64-encoded below, so they travel as one string field inside
                // the metadata.
                val json = """
          {
            "maxFileSize":${transaction.attachmentConfig.singleFileSize},
            "maxTotalFileSize":${transaction.attachmentConfig.totalFileSize},
            "totalFileSize":${transaction.attachmentConfig.totalAttachedFileSize}
          }
          """.trimIndent()
                val capacityData = json.toBase64()
                // Kept as a ready-made key/value fragment and dropped directly into the metadata
                // template below.
                val formType = "\"formType\": \"PFT\""
                val formId = transaction.formId
                val clientId = transaction.client.id
                val uniqueId = transaction.attachmentConfig.uniqueId
                val hmacSignature = transaction.attachmentConfig.attachmentUploadHmacSignature
                val tz = transaction.tz
                // The description is the only value run through JSONObject.quote, which adds the
                // surrounding quotes and escapes characters such as quotes or newlines. The other
                // values are placed between literal quotes as they are.
                val metaData = """
            {
                "module": "PFIN",
                ${formType},
                "formId": "$formId",
                "clientId": "$clientId",
                "description": ${JSONObject.quote(description)},
                "uniqueId": "$uniqueId",
                "uploadHmacSignature": "$hmacSignature",
                "multiple": true,
                "tz": "$tz",
                "capacityData": "$capacityData"
            }
        """.trimIndent()
                // The metadata travels as a plain-text part next to the file part, not as a JSON
                // body.
                val metaDataObject = metaData.toRequestBody("text/plain".toMediaTypeOrNull())
                val requestFile: RequestBody = file.asRequestBody(
                        "application/octet-stream".toMediaTypeOrNull()
                )
                // The server receives the file under the part name "attachedFile", with the file's
                // own name on disk.
                val filePart = MultipartBody.Part.createFormData(
                        "attachedFile", file.getName(), requestFile
                )
                val url = UrlResolver.resolveWithoutApiUrl(R.string.url_attachment_attach)
                // The reply's tz is replaced with the transaction's tz before mapping, so the
                // domain attachment carries the transaction's time zone.
                val response = api.uploadAttachedFile(url = url, attachedFile = filePart, attachmentUploadDto = metaDataObject)
                        .copy(tz = transaction.tz)
                response.mapToDomain()
            }

    override suspend fun downloadAttachment(
            transaction: Transaction,
            attachment: PFinAttachment
    ): Result<InputStream> =
            RemoteApiCallResolver.resolveApiCall {
                val params = RequestParams().apply {
                    put("module", "PFIN")
                    put("clientId", transaction.client.id)
                    put("formType", "PFT")
                    put("formId", transaction.formId)
                    // Download uses the transaction's own uniqueId and the attachment's signature.
                    // Removal, by contrast, may use the config's uniqueId instead.
                    put("uniqueId", transaction.uniqueId)
                    put("hmacSignature", attachment.hmacSignature)
                }

                val url = UrlResolver.resolveWithoutApiUrl(R.string.url_attachment_download, attachment.fileId)

                // The body is handed back as a raw stream instead of being read here, so the
                // caller consumes it.
                api.downloadAttachment(url, params).byteStream()
            }

    override suspend fun removeAttachment(
            transaction: Transaction,
            attachment: PFinAttachment
    ): Result<Unit> =
            RemoteApiCallResolver.resolveApiCall {
                val params = RequestParams().apply {
                    put("fileId", attachment.fileId)
                    put("module", "PFIN")
                    put("formType", "PFT")
                    put("clientId", transaction.client.id)
                    put("formId", transaction.formId)
                    put("hmacSignature", attachment.hmacSignature)
                    put("newAttachment", attachment.newAttachment)
                    // An attachment uploaded in this session was sent with the attachment config's
                    // uniqueId, so that id is used to remove it. An attachment that was already
                    // saved uses the transaction's uniqueId. For example, newAttachment=true
                    // selects attachmentConfig.uniqueId, and false selects transaction.uniqueId.
                    put("uniqueId", if (attachment.newAttachment) transaction.attachmentConfig.uniqueId else transaction.uniqueId)
                }

                val url = UrlResolver.resolveWithoutApiUrl(R.string.url_attachment_remove)
                api.removeAttachment(url, params)
            }
}
