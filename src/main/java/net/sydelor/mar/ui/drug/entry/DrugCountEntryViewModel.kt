/*
 * Drives the drug count entry screen. It loads the previous count and the users allowed to count
 * in parallel, keeps an editable draft DrugCount that the UI replaces or patches, validates it
 * locally and then sends it to the repository. Every outcome is published through uiState, while
 * userState and drugCountState feed the form. retrieveDrugCountEntryConfigs should finish before
 * submit, because the mismatch and comment checks in validate only run once previousDrugCount is
 * stored. The getFieldError extension turns a state into the message for one field.
 */
package net.sydelor.mar.ui.drug.entry

import net.sydelor.clientlist.ui.user.UserSelectionData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.drug.DrugCount
import net.sydelor.core.network.data.domain.mar.drug.DrugCountRecordType
import net.sydelor.core.network.data.domain.mar.drug.PreviousDrugCount
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.UserContext
import net.sydelor.mar.data.repo.MarDataRepository

/**
 * FieldError only carries flags, so the caller's required text is returned when a field is
 * flagged, while ApiResponseFieldError returns the server's message for that field, possibly null.
 * For example, FieldError(mapOf(COUNT_DATE to true)) gives the required text for COUNT_DATE and
 * null for COMMENTS. Every other state yields null.
 */
fun DrugCountEntryUiState.getFieldError(
    field: DrugCountEntryErrorFields,
    required: String,
): String? =
    when (this) {
        is DrugCountEntryUiState.FieldError ->
            if (error.getOrDefault(field, false)) {
                required
            } else {
                null
            }

        is DrugCountEntryUiState.ApiResponseFieldError -> error.getOrDefault(field, null)
        else -> null
    }

/**
 * Wraps only the list; the timestamp is not carried over.
 */
fun LoginListState.toUserSelectionData(): UserSelectionData = UserSelectionData(list)

@HiltViewModel
class DrugCountEntryViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO)
    private val ioDispatcher: CoroutineDispatcher,
    userContext: UserContext,
    private val repository: MarDataRepository
) : ViewModel() {

    // Written only when the previous count loads successfully; while it is null, validate skips
    // both the mismatch check and the comment requirement.
    private var previousDrugCount: PreviousDrugCount? = null

    private val _uiState =
        MutableStateFlow<DrugCountEntryUiState>(DrugCountEntryUiState.Loading)
    val uiState: StateFlow<DrugCountEntryUiState> = _uiState.asStateFlow()

    private val _userState = MutableStateFlow(LoginListState(emptyList()))
    val userState: StateFlow<LoginListState> = _userState.asStateFlow()

    // The initial draft is a LOG record pre-filled with the logged-in user's display name and id;
    // its other text fields start empty and its numeric fields at zero.
    private val _drugCountState: MutableStateFlow<DrugCount> = MutableStateFlow(
        DrugCount(
            "",
            "",
            DrugCountRecordType.LOG.value,
            null,
            "",
            "",
            userContext.loggedInUser.displayNameWithTitleForList,
            userContext.loggedInUser.id,
            0.0,
            0.0,
            0.0,
            ""
        )
    )
    val drugCountState: StateFlow<DrugCount> = _drugCountState.asStateFlow()

    fun retrieveDrugCountEntryConfigs(formId: String, medicationId: Int) {
        _uiState.value = DrugCountEntryUiState.Loading

        // Both requests start at once with async and are awaited afterwards, so the load takes
        // about as long as the slower call.
        viewModelScope.launch(ioDispatcher) {
            val previousDrugCountDeferred = async {
                repository.retrievePreviousDrugCount(formId, medicationId)
            }

            val userListDeferred = async {
                repository.retrieveDrugCountEnabledUsers(formId, medicationId)
            }

            val previousDrugCountResult = previousDrugCountDeferred.await()
            val userListResult = userListDeferred.await()

            // Each result is applied on its own, so a loaded user list is still stored when the
            // previous count fails, and vice versa.
            if (previousDrugCountResult is Result.Success) {
                previousDrugCount = previousDrugCountResult.value
            }

            if (userListResult is Result.Success) {
                _userState.value = LoginListState(userListResult.value)
            }

            // When both calls fail, the previous count error wins and the user list error is not
            // shown.
            _uiState.value = when {
                previousDrugCountResult is Result.Failure -> DrugCountEntryUiState.Error(
                    previousDrugCountResult.error.prioritizedErrorMessage()
                )

                userListResult is Result.Failure -> DrugCountEntryUiState.Error(
                    userListResult.error.prioritizedErrorMessage()
                )

                else -> DrugCountEntryUiState.Success
            }
        }
    }

    fun submit(
        formId: String,
        medicationId: Int,
        amountOnHand: String,
        amountUsed: String,
        ignoreMedicationMismatch: Boolean
    ) {
        // validate has already published FieldError or the mismatch state, so nothing more is set
        // here.
        if (!validate(amountOnHand, amountUsed, ignoreMedicationMismatch)) {
            return
        }

        _uiState.value = DrugCountEntryUiState.Loading

        viewModelScope.launch(ioDispatcher) {
            // The current draft is what gets sent; amountOnHand and amountUsed are only used for
            // validation, so the sent amounts are whatever the draft holds.
            _uiState.value = when (val result = repository.addDrugCountUnderMedication(
                formId,
                medicationId,
                _drugCountState.value
            )) {
                is Result.Success -> DrugCountEntryUiState.SubmissionSuccess
                is Result.Failure -> {
                    // Server field keys are mapped onto the form's fields; a key the server did
                    // not return leaves a null entry, which getFieldError reports as no message.
                    if (result.error.hasFieldErrors()) {
                        DrugCountEntryUiState.ApiResponseFieldError(
                            error = mapOf(
                                DrugCountEntryErrorFields.RECORD_TYPE to result.error.fieldErrors.getOrDefault(
                                    "recordType",
                                    null
                                ),
                                DrugCountEntryErrorFields.COUNT_DATE to result.error.fieldErrors.getOrDefault(
                                    "countDate",
                                    null
                                ),
                                DrugCountEntryErrorFields.COUNT_TIME to result.error.fieldErrors.getOrDefault(
                                    "countTime",
                                    null
                                ),
                                DrugCountEntryErrorFields.COUNTED_BY to result.error.fieldErrors.getOrDefault(
                                    "countedBy",
                                    null
                                ),
                                DrugCountEntryErrorFields.AMOUNT_USED to result.error.fieldErrors.getOrDefault(
                                    "amountUsed",
                                    null
                                ),
                                DrugCountEntryErrorFields.AMOUNT_ON_HAND to result.error.fieldErrors.getOrDefault(
                                    "amountOnHand",
                                    null
                                ),
                                DrugCountEntryErrorFields.COMMENTS to result.error.fieldErrors.getOrDefault(
                                    "comments",
                                    null
                                )
                            )
                        )
                    } else {
                        DrugCountEntryUiState.Error(result.error.prioritizedErrorMessage())
                    }
                }
            }
        }
    }

    private fun validate(
        amountOnHand: String,
        amountUsed: String,
        ignoreMedicationMismatch: Boolean
    ): Boolean {
        // Every failing field is collected instead of stopping at the first, so the form can flag
        // them all at once.
        val errors = mutableMapOf<DrugCountEntryErrorFields, Boolean>()

        _drugCountState.value.let {
            if (it.countDate.isEmpty()) {
                errors[DrugCountEntryErrorFields.COUNT_DATE] = true
            }

            if (it.countTime.isEmpty()) {
                errors[DrugCountEntryErrorFields.COUNT_TIME] = true
            }

            if (it.countedBy.isEmpty()) {
                errors[DrugCountEntryErrorFields.COUNTED_BY] = true
            }
        }

        // Amount on hand must parse as a number, e.g. "4.5" passes and "4,5" fails, while amount
        // used only has to be non-empty.
        if (amountOnHand.toDoubleOrNull() == null) {
            errors[DrugCountEntryErrorFields.AMOUNT_ON_HAND] = true
        }

        if (amountUsed.isEmpty()) {
            errors[DrugCountEntryErrorFields.AMOUNT_USED] = true
        }

        // Runs only when a previous count with a recorded drug count exists.
        previousDrugCount?.drugCount?.let {
            // The entered amount on hand must match the last recorded amount left unless the user confirmed the mismatch
            if (!ignoreMedicationMismatch && amountOnHand.isNotEmpty() && amountOnHand.toDoubleOrNull()?.let { v -> v != it.amountLeft } == true) {
                val formId = previousDrugCount?.drugCount?.formId ?: ""

                // Example: with amountLeft 10.0 and amount on hand "12", this state is published
                // and validate returns before any field errors are set, so a missing date is only
                // flagged on the next submit.
                _uiState.value = DrugCountEntryUiState.AmountOnHandAndAmountLeftMismatch(
                    formId, amountOnHand, amountUsed
                )

                return false
            }

            // Once the user accepts a mismatch, a non-blank comment becomes required.
            if (ignoreMedicationMismatch && _drugCountState.value.comments.isBlank()) {
                errors[DrugCountEntryErrorFields.COMMENTS] = true
            }
        }

        // Published even when empty; an empty map makes getFieldError return null for every field
        // and clears earlier flags.
        _uiState.value = DrugCountEntryUiState.FieldError(errors)

        return errors.isEmpty()
    }

    fun updateDrugCountProperty(drugCount: DrugCount) {
        _drugCountState.value = drugCount
    }

    // A null user clears the counted-by name and sets the id to -1, so validate then flags
    // COUNTED_BY as empty.
    fun updateDrugCountedBy(user: Login?) {
        user?.let {
            _drugCountState.value = _drugCountState.value.copy(
                countedBy = user.displayNameWithTitleForList,
                countedById = user.id
            )
        } ?: kotlin.run {
            _drugCountState.value = _drugCountState.value.copy(
                countedBy = "",
                countedById = -1
            )
        }
    }

    // Returns the current moment in the given zone as a date string and a time string, both
    // formatted by LocalDateTimeUtils.
    fun getInitialDateTime(timeZone: String?): Pair<String, String> {
        val localDateTime = LocalDateTimeUtils.now(timeZone)
        return Pair(
            LocalDateTimeUtils.formatToDateString(localDateTime),
            LocalDateTimeUtils.formatToTimeString(localDateTime)
        )
    }

    fun getHourMinute(timePickerTime: String) : Pair<Int, Int> {
        return LocalDateTimeUtils.timeStringToHourMinute(timePickerTime)
    }

    fun formatHourMinute(hourOfDay: Int, minOfHour: Int): String {
        return LocalDateTimeUtils.formatToTimeString(hourOfDay, minOfHour)
    }

    // Replaces any one-shot state such as SubmissionSuccess or Error with Idle, under which
    // getFieldError reports no field errors.
    fun clearUiState() {
        _uiState.value = DrugCountEntryUiState.Idle
    }
}
