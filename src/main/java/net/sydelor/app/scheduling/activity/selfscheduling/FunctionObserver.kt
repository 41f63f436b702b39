/*
 * Wraps a Kotlin function as a LiveData Observer whose equals and hashCode go through the wrapped
 * function, so two wrappers around the same function compare equal and hash alike.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
