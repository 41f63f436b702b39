/*
 * Unwraps a NavResult, computing the fallback only when it was canceled.
 */
package com.ramcosta.composedestinations.result

public inline fun <R> NavResult<R>.getOr(canceledValue: () -> R): R {
    return when (this) {
        is NavResult.Canceled -> canceledValue()
        is NavResult.Value -> value
    }
}
