/*
 * Callback base with no-op handlers; subclasses override only the success or failure variants they
 * need.
 */
package net.sydelor.core.db

open class DBResultCallback<T> {
    open fun onSuccess(data: T) {}
    open fun onSuccess(data: List<T>) {}
    open fun onSuccess() {}
    open fun onFailure(exception: Exception) {}
}
