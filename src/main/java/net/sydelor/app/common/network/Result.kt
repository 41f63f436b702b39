package net.sydelor.app.common.network

import net.sydelor.app.common.util.error.ErrorDetails

/**
 * A generic class that holds either a successful value or error details.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    /**
     * Failure is a Result<Nothing>, so covariance lets it stand in for any Result<T>.
     */
    data class Failure(val error: ErrorDetails) : Result<Nothing>()
}
