package net.sydelor.app.common.util.handler

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the legacy view models run their work on; injected so that tests can swap them.
 */
open class CoroutineContextProvider @Inject constructor() {
    open val main: CoroutineContext by lazy { Dispatchers.Main }
    open val io: CoroutineContext by lazy { Dispatchers.IO }
    open val default: CoroutineContext by lazy { Dispatchers.Default }

    /** Same as [io]; some callers spell it in capitals. */
    val IO: CoroutineContext
        get() = io
}
