/*
 * Models each stage of applying a template, so one observed value tells the screen whether to
 * wait, proceed or show an error.
 */
package net.sydelor.timetracking.ui.timetracking

// A UI State that contains common error handling mechanism
sealed interface TemplateSetUIState {

    object Idle : TemplateSetUIState
    object Loading : TemplateSetUIState
    object Success : TemplateSetUIState
    data class Error(
        val errorMessage: String,
        val shouldLogout: Boolean = false
    ) : TemplateSetUIState
    
    /**
     * Used when the request fails with per-field problems; messages are keyed by field name.
     */
    data class FieldError(
        val errorMessage: String,
        val fieldErrors: Map<String, String>
    ) : TemplateSetUIState
}
