/*
 * Converts exceptions from remote calls into Result.Failure and maps successful results. Parse
 * errors and unexpected responses are sent to crash reporting and become a generic
 * unexpected-response error. An HTTP error has its error body read into ErrorDetails. A
 * session-expired error instead signals RemoteApiCallResolver.sessionExpired and never returns.
 */
@file:JvmName("RemoteApiCallResolverKt")

package net.sydelor.core.network.helper

import com.google.gson.JsonParseException

import kotlinx.coroutines.awaitCancellation

import net.sydelor.core.analytics.CrashReportUtils
import net.sydelor.core.network.helper.error.ExceptionResolver
import net.sydelor.core.network.helper.exception.UnexpectedResponseException
import net.sydelor.core.network.helper.utils.ResponseUtil

import retrofit2.HttpException

suspend fun Throwable.parseExceptionWithResult(): Result.Failure {
    when (this) {
        is JsonParseException, is UnexpectedResponseException -> {
            CrashReportUtils.logException(this)
            return Result.Failure(ExceptionResolver.unexpectedResponseError())
        }

        is HttpException -> {
            // When the HttpException carries no response, the details are built from an empty
            // body.
            val response = response()
                ?: return Result.Failure(ExceptionResolver.getErrorDetails(this, ""))

            val details = ExceptionResolver.getErrorDetails(this, ResponseUtil.getErrorContent(response))
            if (details.isSessionExpiredError()) {
                RemoteApiCallResolver.emitSessionExpired()
                // Never returns: the caller stays suspended until it is cancelled
                awaitCancellation()
            } else {
                return Result.Failure(details)
            }
        }

        else -> return Result.Failure(ExceptionResolver.getErrorDetails(this, ""))
    }
}

/**
 * Failure is a Result<Nothing>, so it passes through unchanged as any Result<R>, and transform
 * runs only on Success.
 */
inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> Result.Success(transform(value))
        is Result.Failure -> this
    }
}
