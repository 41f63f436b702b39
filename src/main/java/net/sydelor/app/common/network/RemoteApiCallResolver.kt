/*
 * Runs a suspending remote call and always hands back a Result: the returned value as Success, or
 * the thrown exception mapped by resolveFailure into ErrorDetails as Failure.
 */
package net.sydelor.app.common.network

import net.sydelor.app.common.network.Result.Failure
import net.sydelor.app.common.network.Result.Success
import net.sydelor.app.common.util.error.ExceptionResolver
import net.sydelor.app.common.util.handler.ResponseUtil
import net.sydelor.core.analytics.CrashReportUtils
import net.sydelor.core.network.helper.exception.UnexpectedResponseException
import retrofit2.HttpException

object RemoteApiCallResolver {

    suspend fun <T> resolveApiCall(apiCall: suspend () -> T): Result<T> {
        try {
            return Success(apiCall())
        } catch (e: Throwable) {
            // Exceptions from apiCall are not rethrown but mapped to a Failure.
            return resolveFailure(e)!!
        }
    }

    private fun resolveFailure(e: Throwable): Failure? {
        if (e is HttpException) {
            val response = e.response() ?: return null
            // A 502 gets a fixed bad-gateway error without reading the body, while other HTTP
            // codes pass the parsed error body to getErrorDetails.
            return if (e.code() == 502) {
                Failure(ExceptionResolver.badGatewayResponseError())
            } else {
                Failure(ExceptionResolver.getErrorDetails(e, ResponseUtil.getErrorContent(response)))
            }
        } else if (e is UnexpectedResponseException) {
            // Reported to crash reporting before mapping, unlike other failure kinds.
            CrashReportUtils.logException(e)
            return Failure(ExceptionResolver.unexpectedResponseError())
        }

        // Non-HTTP throwables such as I/O errors are mapped with no response body content.
        return Failure(ExceptionResolver.getErrorDetails(e, ""))
    }
}
