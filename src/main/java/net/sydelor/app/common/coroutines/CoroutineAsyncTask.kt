/*
 * Calls onPreExecute on the caller's thread, runs doInBackground on the IO dispatcher, and hands
 * its result to onPostExecute on Main. The scope is named after the concrete subclass.
 */
package net.sydelor.app.common.coroutines

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

abstract class CoroutineAsyncTask<Param, Progress, Result> {

    private val mainScope = MainScope() + CoroutineName(this::class.java.name)

    protected open fun onPreExecute() {}

    fun execute(vararg params: Param) {
        onPreExecute()
        mainScope.launch(Dispatchers.IO) {

            val backgroundResult = doInBackground(*params)


            withContext(Dispatchers.Main) {
                onPostExecute(backgroundResult)
            }
        }
    }

    protected abstract fun doInBackground(vararg params: Param): Result

    /**
     * The default cancels the scope, so an override that skips super leaves it active.
     */
    protected open fun onPostExecute(result: Result) {
        synchronized(Any()) {
            mainScope.cancel()
        }
    }
}
