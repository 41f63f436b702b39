/*
 * Models loading the criteria as one of three states: loading, success carrying
 * TimeTrackingCriteria, or error carrying a message and a logout flag that is false unless set.
 */
package net.sydelor.timetracking.ui.templatelist

import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria

sealed interface CriteriaUIState {

    object Loading : CriteriaUIState

    data class Success(
        val timeTrackingCriteria: TimeTrackingCriteria,
    ) : CriteriaUIState

    data class Error(
        val errorMessage: String,
        val shouldLogout: Boolean = false,
    ) : CriteriaUIState
}
