package net.sydelor.app.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.sydelor.app.common.util.handler.CoroutineContextProvider

/**
 * Base of the legacy view models: runs work in [viewModelScope] and tells the screen through
 * [loadingState] while any of it is running.
 */
open class BaseViewModel(
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    constructor() : this(CoroutineContextProvider())

    private val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState

    private var runningCount = 0

    /**
     * Launches [block] on [context]; [loadingState] is true from the start until the last such
     * block ends (also when it fails or is cancelled).
     */
    fun viewModelScopeWithLoadingIndicator(
        context: CoroutineContext = coroutineContextProvider.default,
        block: suspend () -> Unit
    ): Job {
        changeRunningCount(+1)
        return viewModelScope.launch(context) {
            try {
                block()
            } finally {
                changeRunningCount(-1)
            }
        }
    }

    @Synchronized
    private fun changeRunningCount(delta: Int) {
        runningCount += delta
        _loadingState.postValue(runningCount > 0)
    }
}
