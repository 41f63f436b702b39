/*
 * Loads users holding the MAR role from the repository and exposes the Result as read-only
 * LiveData, keeping the mutable source private.
 */
package net.sydelor.app.mar.ui.administered

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.core.model.Login
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class AdministeredByListViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val dataRepository: MarDataRepository
) : BaseViewModel(contextProvider) {

    private val _userListDataState = MutableLiveData<Result<List<Login>>>()

    val userListDataState: LiveData<Result<List<Login>>> = _userListDataState

    fun requestUsersHavingMarRole() {
        // postValue, unlike setValue, may be called off the main thread, which the coroutine here
        // may run on.
        viewModelScopeWithLoadingIndicator {
            _userListDataState.postValue(
                dataRepository.retrieveUsersHavingMarRole()
            )
        }
    }
}
