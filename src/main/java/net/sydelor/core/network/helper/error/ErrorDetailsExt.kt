/*
 * Picks one message from ErrorDetails: the first global error, else the first general-error value,
 * else errorMsg or an empty string.
 */
package net.sydelor.core.network.helper.error

fun ErrorDetails.prioritizedErrorMessage(): String =
    when {
        !globalErrors.isNullOrEmpty() -> globalErrors.first()
        !generalErrors.isNullOrEmpty() -> generalErrors.entries.first().value
        else -> errorMsg ?: ""
    }

fun ErrorDetails.hasFieldErrors(): Boolean = fieldErrors.isNotEmpty()
