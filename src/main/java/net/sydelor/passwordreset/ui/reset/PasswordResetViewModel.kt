/*
 * Drives a password reset screen: it loads the users who can have a password reset, filters them
 * for search, and sends password change or cancel requests through the repository. Progress and
 * outcomes go out as PasswordResetUiState on uiState, and the visible user list goes out on
 * userState. Network calls run in viewModelScope on the injected IO dispatcher, each setting
 * Loading first and then a success or error state. The unfiltered list is kept in users, so search
 * and clearSearch can rebuild userState without fetching again.
 */
package net.sydelor.passwordreset.ui.reset

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.UserContext
import net.sydelor.passwordreset.data.repo.PasswordResetRepository

class PasswordResetViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val userContext: UserContext,
    private val passwordResetRepository: PasswordResetRepository
) : ViewModel() {
    /**
     * Single screen-state stream written by every action; clearUiState puts it back to Idle.
     */
    private val _uiState = MutableStateFlow<PasswordResetUiState>(PasswordResetUiState.Idle)
    val uiState: StateFlow<PasswordResetUiState> = _uiState.asStateFlow()

    /**
     * Holds the list currently shown, which may be the full list, a search result or a single
     * user.
     */
    private val _userState = MutableStateFlow(UserState())
    val userState = _userState.asStateFlow()

    /**
     * Full list from the last successful retrieveUsers call; every search starts from it, and it
     * stays empty until the first success, so searches before then yield an empty list.
     */
    private var users: List<PasswordResetLogin> = ArrayList()

    fun retrieveUsers() {
        // Set on the calling thread before the coroutine starts, so observers see Loading at once.
        _uiState.update { PasswordResetUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            val userList = passwordResetRepository.retrieveUserListForPasswordResetLogin()
            when (userList) {
                is Result.Success -> {
                    // Keep only users without SSO enabled
                    users = userList.value.filter {
                        // A null flag counts the same as false, so users with unknown SSO status
                        // stay in the list; sorted() relies on the element type's natural
                        // ordering.
                        it.ssoEnabled == null || it.ssoEnabled == false
                    }.sorted().toList()

                    Log.d("retrieveUsers onSuccess. listSize={}", users.size.toString())
                    _userState.update { UserState(users) }
                    _uiState.update { PasswordResetUiState.Success }
                }
                is Result.Failure -> {
                    // On failure users and userState keep their previous values.
                    _uiState.update { PasswordResetUiState.Error(userList.error.prioritizedErrorMessage()) }
                }
            }
        }
    }

    fun changePassword(
        userId: Int,
        currentPassword: String? = null,
        password: String,
        confirmPassword: String
    ) {
        val isValid: Boolean

        // Loading is set before validation; if a check fails, validatePassword overwrites it
        // synchronously with the specific field state and no request is sent.
        _uiState.update { PasswordResetUiState.Loading }
        isValid = validatePassword(currentPassword, password, confirmPassword)
        if (isValid) {
            viewModelScope.launch(ioDispatcher) {
                val passwordResult = passwordResetRepository.changePassword(userId, currentPassword, password)

                val newState: PasswordResetUiState
                when (passwordResult) {
                    is Result.Success -> {
                        newState = PasswordResetUiState.PasswordChangeSuccessful
                    }
                    is Result.Failure -> {
                        // Error codes 4 and 6 get their own states, and code 6 passes the field
                        // error map through for the per-field helpers; any other code falls back
                        // to the prioritized message.
                        when (passwordResult.error.errorCode) {
                            4 -> {
                                newState = PasswordResetUiState.InsufficientPrivilegeError
                            }
                            6 -> {
                                newState = PasswordResetUiState.ValidationError(passwordResult.error.fieldErrors)
                            }
                            else -> {
                                newState = PasswordResetUiState.Error(passwordResult.error.prioritizedErrorMessage())
                            }
                        }
                    }
                }

                _uiState.update { newState }
            }
        }
    }

    fun cancelPassword(userId: Int) {

        // Unlike the other actions, Loading is set inside the coroutine on the IO dispatcher
        // rather than before the launch.
        viewModelScope.launch(ioDispatcher) {
            _uiState.update { PasswordResetUiState.Loading }
            val cancelResult = passwordResetRepository.cancelPassword(userId)
            when (cancelResult) {
                is Result.Success -> {
                    _uiState.update { PasswordResetUiState.PasswordUpdateCancelled }
                }
                is Result.Failure -> {
                    _uiState.update { PasswordResetUiState.Error(cancelResult.error.prioritizedErrorMessage()) }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: currentPassword "" with
     * an empty new password gives CurrentPasswordRequired, and "abc" against "abd" gives
     * PasswordMismatch. A null currentPassword skips its check, unlike an empty string.
     */
    private fun validatePassword(
        currentPassword: String? = null,
        password: String,
        confirmPassword: String
    ): Boolean {
        if (currentPassword != null && currentPassword.isEmpty()) {
            _uiState.update { PasswordResetUiState.CurrentPasswordRequired }
            return false
        } else if (password.isEmpty()) {
            _uiState.update { PasswordResetUiState.NewPasswordRequired }
            return false
        } else if (confirmPassword.isEmpty()) {
            _uiState.update { PasswordResetUiState.ConfirmPasswordRequired }
            return false
        } else if (password != confirmPassword) {
            _uiState.update { PasswordResetUiState.PasswordMismatch }
            return false
        }
        return true
    }

    fun getLoggedInUserId() = userContext.loggedInUser.id

    fun onSearchQuery(query: String) {
        // Trimming turns a blank query into an empty one, which every string contains, so it
        // restores the full list; matching ignores case and checks both text fields.
        val searchQuery = query.trim()

        val result = users.filter { user ->
            user.filterableText.contains(searchQuery, true) ||
                user.displayNameWithTitleForList.contains(searchQuery, true)
        }

        _userState.update { UserState(result) }
    }

    fun clearSearch() {
        _userState.update { UserState(users) }
    }

    fun clearUiState() {
        _uiState.update { PasswordResetUiState.Idle }
    }

    /**
     * Narrows the visible list to one user until clearSearch or a new search replaces it.
     */
    fun setUserState(user: PasswordResetLogin) {
        _userState.update { UserState(listOf(user)) }
    }

    /**
     * Keys into ValidationError.fieldErrors, read by the extension functions in
     * PasswordResetViewModelKt.
     */
    companion object {
        const val FIELD_CURRENT_PASSWORD = "currentPassword"
        const val FIELD_NEW_PASSWORD = "newPassword"
        const val EXPIRY_WARNING = "expiry_warning"
    }
}
