/*
 * Turns a repository lookup of a Mar for a client, year and month into a MarDataState that the
 * screen can show. retrieveMar suspends on the repository call. A successful result becomes
 * ApprovedMar or NotApprovedMar depending on isApprovedMar. A resource-not-found failure becomes a
 * successful MarNotFound, and every other failure is passed through. ListState is a separate
 * sealed type that models list content as either visible items or an empty list.
 */
package net.sydelor.app.mar.ui.common

import net.sydelor.app.R
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.helper.isApprovedMar
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

open class MarViewModel(
    contextProvider: CoroutineContextProvider,
    private val marDataRepository: MarDataRepository
) : BaseViewModel(contextProvider) {

    sealed class MarDataState {
        data class ApprovedMar(val mar: Mar) : MarDataState()
        /**
         * The not-found and not-approved states keep the requested keys and a default string
         * resource, so the UI can build its message without going back to the query.
         */
        data class MarNotFound(val clientId: Int, val year: Int, val month: Int, val messageRes: Int = R.string.mar_not_found) : MarDataState()
        data class NotApprovedMar(val clientId: Int, val year: Int, val month: Int, val messageRes: Int = R.string.mar_not_approved) : MarDataState()

        data object Idle : MarDataState()
    }

    suspend fun retrieveMar(clientId: Int, year: Int, month: Int): Result<MarDataState> {
        val result = marDataRepository.retrieveMar(clientId, year, month)
        // For example, a Mar that fails isApprovedMar for client c, year y and month m yields
        // Success(NotApprovedMar(c, y, m)), not a failure.
        return when (result) {
            is Result.Success -> {
                val mar = result.value

                if (mar.isApprovedMar()) {
                    Result.Success(MarDataState.ApprovedMar(mar))
                } else {
                    Result.Success(MarDataState.NotApprovedMar(clientId, year, month))
                }
            }

            is Result.Failure -> {
                // A missing MAR is a valid state, not an error
                if (result.error.isResourceNotFound()) {
                    Result.Success(MarDataState.MarNotFound(clientId, year, month))
                } else {
                    // Any other error is returned unchanged as a Failure.
                    Result.Failure(result.error)
                }
            }
        }
    }

    sealed class ListState<out T> {
        data class VisibleList<T>(val list: List<T>) : ListState<T>()
        /**
         * Because EmptyList extends ListState<Nothing> and T is declared out, one EmptyList value
         * fits a ListState of any item type.
         */
        data class EmptyList(val showEmptyMessage: Boolean = false) : ListState<Nothing>()
    }
}
