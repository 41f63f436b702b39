/*
 * Implements the tlog network calls on top of TLogApi. Each method builds its request parameters
 * or multipart parts, resolves the endpoint URL from a string resource through UrlResolver, and
 * runs the API call inside RemoteApiCallResolver.resolveApiCall, which yields the Result the
 * method returns. Only saveTLog uses ObjectMapper, to turn the entry into a JSON request body. The
 * methods share no state and can be called in any order.
 */
package net.sydelor.tlog.data

import com.google.gson.JsonParseException

import java.io.File

import javax.inject.Inject

import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.tlog.TLogDto
import net.sydelor.core.network.data.source.remote.TLogApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.tlog.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TLogRemoteDataSourceImpl @Inject constructor(
    private val api: TLogApi,
    private val objectMapper: ObjectMapper,
) : TLogRemoteDataSource {

    override suspend fun retrieveUnreadTLogList(notificationLevel: Int): Result<List<TLogDto>> {

        return RemoteApiCallResolver.resolveApiCall {

            val params = RequestParams().apply {
                put(FILTER_URL_QUERY_NAME, FILTER_URL_QUERY_VALUE)

                // Level 0 leaves the notificationLevel query out, so only the status=unread filter
                // is sent; for example, level 2 sends status=unread and notificationLevel=2.
                if(notificationLevel != 0) {
                    put(NOTIFICATION_LEVEL_URL_QUERY_NAME, notificationLevel)
                }
            }

             api.retrieveUnreadTLogList(
                url = UrlResolver.resolve(
                    R.string.url_tlog_list
                ),
                params = params
            )
        }
    }

    override suspend fun retrieveInitTLog(programId: Int, clientId: Int?): Result<TLogDto> {

        return RemoteApiCallResolver.resolveApiCall {

            val params = RequestParams().apply {
                put(
                    TLOG_PARAM_PROGRAM_ID,
                    programId.toString()
                )
                // programId is always sent as a string, and clientId is added only when one is
                // given.
                if (clientId != null) {
                    put(
                       TLOG_PARAM_PROGRAM_ID_CLIENT_ID,
                        clientId.toString()
                    )
                }
            }

            api.retrieveInitTLog(
                url = UrlResolver.resolve(
                    R.string.url_tlog_init
                ),
                requestParams = params
            )
        }
    }

    override suspend fun saveTLog(
        tlogDto: TLogDto,
        imageFile: File?
    ): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            // The entry is serialized to JSON and wrapped as a request body typed
            // multipart/form-data, which goes to the API separately from the image part.
            val tlogJsonBody = try {

                objectMapper.writeValueAsString(tlogDto)
            } catch (exception: JsonParseException) {

                // Nothing is uploaded when the entry can't be serialized
                throw exception
            }.toRequestBody("multipart/form-data".toMediaTypeOrNull())

            // With no image file, no part is built and null is passed as imageBody; otherwise the
            // file is streamed under the image field and keeps its own file name.
            val profileImagePart = imageFile?.let {

                val imageRequestBody = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())

                MultipartBody.Part.createFormData(TLOG_PARAM_IMAGE, imageFile.name, imageRequestBody)
            }

            api.saveTLog(
                url = UrlResolver.resolve(
                    R.string.url_tlog_save,
                    ""
                ),
                imageBody = profileImagePart,
                tLogBody = tlogJsonBody
            )
        }
    }

    /**
     * The form id is handed to UrlResolver with the URL resource, so it becomes part of the
     * resolved URL rather than a request parameter.
     */
    override suspend fun retrieveTLogByFormId(formId: String): Result<TLogDto> {
        return RemoteApiCallResolver.resolveApiCall {

            api.retrieveTLogByFormId(
                url = UrlResolver.resolve(
                    R.string.url_tlog_get,
                    formId
                )
            )
        }
    }

    /**
     * The URL is built the same way as in retrieveTLogByFormId, only from the mark-as-read
     * resource.
     */
    override suspend fun markTLogAsRead(formId: String): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {

            api.markTLogAsRead(
                url = UrlResolver.resolve(
                    R.string.url_tlog_mark_as_read,
                    formId
                )
            )
        }
    }

    /**
     * These are the query and form field names sent with the requests above; the status value is
     * fixed, so the list call always asks for unread entries.
     */
    companion object {

        const val FILTER_URL_QUERY_NAME = "status"
        const val FILTER_URL_QUERY_VALUE = "unread"

        const val NOTIFICATION_LEVEL_URL_QUERY_NAME = "notificationLevel"

        const val TLOG_PARAM_PROGRAM_ID = "programId"
        const val TLOG_PARAM_PROGRAM_ID_CLIENT_ID = "clientId"

        const val TLOG_PARAM_IMAGE = "image"
    }
}
