/*
 * Models the program list screen as loading, failed with a message, or showing programs.
 */
package net.sydelor.clientlist.ui.program

import net.sydelor.core.model.common.Program

sealed interface ProgramListUIState {
    data object Loading : ProgramListUIState
    data class Error(val errorMessage: String) : ProgramListUIState
    data class Success(val programList: List<Program>) : ProgramListUIState
}
