/*
 * Outcome of a remote call: a Success value or Failure details.
 */
package net.sydelor.core.network.helper

import net.sydelor.core.network.helper.error.ErrorDetails

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: ErrorDetails) : Result<Nothing>()
}
