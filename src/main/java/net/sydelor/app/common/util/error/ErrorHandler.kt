package net.sydelor.app.common.util.error

/**
 * All global errors of a failed request as one message, one error a line (an empty string when
 * there are none).
 */
fun combinedGlobalErrors(errorDetails: ErrorDetails): String =
    errorDetails.globalErrors?.joinToString("\n") ?: ""
