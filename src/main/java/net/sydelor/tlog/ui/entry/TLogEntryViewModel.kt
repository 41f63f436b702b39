/*
 * Drives the entry screen for one log. It loads an initial log, keeps the form's choices and photo
 * in a form-state flow, validates the typed fields, builds a transfer object and saves it. Three
 * flows are exposed: uiState for screen phases, tlogState for the loaded log, and entryFormState
 * for selections and validation flags. submitTLog runs validateTLog first, which writes its flags
 * back into the form state. Only then does it report an empty description, ask for confirmation,
 * or save on the IO dispatcher and reload the saved log. The photo file on disk is deleted here
 * when it is replaced or when the view model is cleared.
 */
package net.sydelor.tlog.ui.entry

import net.sydelor.core.network.data.domain.tlog.TLogNotificationLevel
import net.sydelor.core.network.data.domain.tlog.TLogType
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.WindowManager
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.camera.util.CameraHelper
import net.sydelor.core.camera.util.media.ImageUtils
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.MediaHelper
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.dto.tlog.TLogDto
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.tlog.data.TLogRepository

/**
 * Index 0, 1 and 2 map to LOW, MEDIUM and HIGH in that order; any other index throws, so
 * updateNotificationLevel must only receive 0 to 2.
 */
fun TLogEntryFormState.getNotificationLevel() = when (notificationLevelIndex) {
    0 -> TLogNotificationLevel.LOW
    1 -> TLogNotificationLevel.MEDIUM
    2 -> TLogNotificationLevel.HIGH
    else -> throw IllegalStateException()
}

// Maps each selected index, in selection order, to its type value
fun TLogEntryFormState.getSelectableTypes() = selectedTypesIndex
    .map { index -> TLogType.entries[index].value }

/**
 * Returns the message only when the flag for this check is set; a missing key counts as no error,
 * so an empty validation map yields null for every check.
 */
fun TLogEntryFormState.getFormValidationError(validationType : TLogFormValidationTypes, errorMessage : String) =
    if (validation.getOrDefault(validationType, false)) {
        errorMessage
    } else null


/**
 * Looks up the field's server key only in a plain FieldError; FieldErrorWithMessage and every
 * other state give an empty string, and so does a missing key, e.g. a map without "summary" gives
 * "" for SUMMARY.
 */
fun TLogEntryUIState.getFieldError(field : TLogEntryErrorFields) =
    if (this is TLogEntryUIState.FieldError) {
        errorMap[field.key].orEmpty()
    } else ""

class TLogEntryViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val repository: TLogRepository
) : ViewModel() {

    companion object {
        /**
         * A summary longer than 45 characters fails with SUMMARY_LIMIT; exactly 45 passes.
         */
        const val TLOG_SUMMARY_MAX_LIMIT = 45
        /**
         * Descriptions longer than 10000 characters fail with DESCRIPTION_LIMIT; an empty
         * description passes and is sent as null.
         */
        const val TLOG_DESCRIPTION_MAX_LIMIT = 10000

        /**
         * Base name passed to CameraHelper.saveCapturedPhoto for the captured image.
         */
        const val TLOG_PHOTO_FILE_NAME = "tlog_photo"
    }

    /**
     * Starts as Loading, before retrieveInitialTLog has run.
     */
    private val _uiState: MutableStateFlow<TLogEntryUIState> = MutableStateFlow(TLogEntryUIState.Loading)
    val uiState: StateFlow<TLogEntryUIState> = _uiState.asStateFlow()

    /**
     * Null until retrieveInitialTLog succeeds; a failed load leaves it unchanged.
     */
    private val _tlogState: MutableStateFlow<TLog?> = MutableStateFlow(null)
    val tlogState: StateFlow<TLog?> = _tlogState.asStateFlow()

    private val _entryFormState: MutableStateFlow<TLogEntryFormState> = MutableStateFlow(TLogEntryFormState())
    val entryFormState: StateFlow<TLogEntryFormState> = _entryFormState.asStateFlow()

    /**
     * Resets uiState to Loading. On success it publishes the mapped log before setting Success, so
     * an observer reacting to Success finds tlogState already filled. On failure only an Error
     * with the prioritized message is emitted.
     */
    fun retrieveInitialTLog(programId: Int, clientId: Int) {
        viewModelScope.launch(ioDispatcher) {
            _uiState.update { TLogEntryUIState.Loading }
            when (val result = repository.retrieveInitTLog(programId, clientId)) {
                is Result.Success -> {
                    _tlogState.update { result.value.mapToDomain() }
                    _uiState.update { TLogEntryUIState.Success }
                }

                is Result.Failure -> _uiState.update {
                    TLogEntryUIState.Error(result.error.prioritizedErrorMessage())
                }
            }
        }
    }

    fun updateNotificationLevel(optionIndex: Int) {
        _entryFormState.update { it.copy(notificationLevelIndex = optionIndex) }
    }

    fun updateSelectedTypesItemIndexes(selectedTypes: List<Int>) {
        // Indexes are stored sorted, so getSelectableTypes sends types in index order, e.g. a
        // selection of [3, 0] is stored as [0, 3].
        _entryFormState.update { it.copy(selectedTypesIndex = selectedTypes.sorted()) }
    }

    fun updateSelectedReporter(reporter: Login?) {
        _entryFormState.update { it.copy(selectedReporter = reporter) }
    }

    /**
     * Recycles the previous bitmap and deletes the previous file before storing the new pair;
     * passing two nulls simply discards the current photo.
     */
    fun updatePhoto(photoUri: Uri?, photo: Bitmap?) {
        _entryFormState.update {
            it.photoBitmap?.recycle()
            MediaHelper.deleteFile(it.photoUri) // delete old image

            it.copy(photoUri = photoUri, photoBitmap = photo)
        }
    }

    fun showCapturedPhoto(context: Activity, windowManager: WindowManager) {
        viewModelScope.launch(ioDispatcher) {
            // Drops the old photo first, so the form holds none while the new one is saved and
            // scaled.
            updatePhoto(null, null)
            val photoUri = CameraHelper.saveCapturedPhoto(context, TLOG_PHOTO_FILE_NAME)

            // Avoid storing the raw image - avoid OutOfMemory
            val photoByteArray = MediaHelper.getByteArrayFromFile(photoUri, context)
            // Decodes at a size fitted to the display rather than keeping the full-size image in
            // memory.
            val scaledPhoto = ImageUtils.getDisplayScaledBitmap(windowManager, photoByteArray)
            val photo = ImageUtils.createSquaredBitmapForPortraitImage(scaledPhoto)

            // Stores the saved file's uri with the processed bitmap; submitTLog uploads the file
            // behind this uri.
            updatePhoto(photoUri, photo)
        }
    }

    fun submitTLog(
        tLog: TLog,
        showEmptyDescription: Boolean,
        showTLogSubmissionConfirmation: Boolean,
        timeIn: String,
        timeOut: String,
        summary: String,
        description: String,
        date: String,
        time: String
    ) {
        // Works on a snapshot of the form state taken at call time; changes made while the save
        // runs are not sent.
        _entryFormState.value.let { formState ->

            if (!validateTLog(formState, timeIn, timeOut, summary, description, date, time)) {
                // A failed validation leaves uiState untouched; the only feedback is the flags
                // validateTLog wrote into entryFormState.
                return@let
            }

            // Each true flag stops the submission at its step. With showEmptyDescription true and
            // an empty description the result is EmptyDescriptionError. With the description
            // filled and showTLogSubmissionConfirmation true the result is
            // TLogSubmissionConfirmation. Only when neither step applies is the log saved.
            if (showEmptyDescription && description.isEmpty()) {
                _uiState.update {
                    TLogEntryUIState.EmptyDescriptionError
                }
            } else if (!showTLogSubmissionConfirmation) {
                viewModelScope.launch(ioDispatcher) {
                    _uiState.update { TLogEntryUIState.Loading }

                    val tlogDto = prepareTLogDto(
                        tlog = tLog,
                        formState = formState,
                        timeIn = timeIn,
                        timeOut = timeOut,
                        summary = summary,
                        description = description,
                        date = date,
                        time = time
                    )

                    // The photo file is sent only when a uri is set; toFile accepts only
                    // file-scheme uris.
                    val result = repository.saveTLog(
                        tlogDto = tlogDto,
                        imageFile = formState.photoUri?.toFile()
                    )

                    when (result) {
                        is Result.Success -> {
                            // After a successful save the log is fetched again by formId. If that
                            // fetch fails, the save still counts and is reported as
                            // TLogSubmissionSuccessNoViewRole carrying the fetch error.
                            when (val tlogResult = repository.retrieveTLogByFormId(tLog.formId)) {
                                is Result.Success -> _uiState.update {
                                    TLogEntryUIState.TLogSubmissionSuccess(
                                        tlog = tlogResult.value.mapToDomain()
                                    )
                                }

                                is Result.Failure -> _uiState.update {
                                    TLogEntryUIState.TLogSubmissionSuccessNoViewRole(
                                        errorMessage = tlogResult.error.prioritizedErrorMessage()
                                    )
                                }
                            }
                        }

                        is Result.Failure -> {
                            // Field errors keep both the server message and the per-field map so
                            // individual fields can be marked; other failures collapse to a single
                            // Error message.
                            if (result.error.hasFieldErrors()) {
                                _uiState.update {
                                    val fieldErrorMsg = result.error.let {
                                        TLogEntryUIState.FieldErrorWithMessage(
                                            errorMsg = it.errorMsg,
                                            errorMap = it.fieldErrors
                                        )
                                    }
                                    fieldErrorMsg
                                }
                            } else {
                                _uiState.update {
                                    TLogEntryUIState.Error(result.error.prioritizedErrorMessage())
                                }
                            }
                        }
                    }
                }
            } else {
                // Confirmation was requested, so nothing is saved yet.
                _uiState.update { TLogEntryUIState.TLogSubmissionConfirmation }
            }
        }
    }

    /**
     * Only a FieldErrorWithMessage is changed, keeping its map and dropping the message; any other
     * state is left as it is.
     */
    fun clearFieldErrorWithMessageState() {
        _uiState.value.let { state ->
            when (state) {
                is TLogEntryUIState.FieldErrorWithMessage -> {
                    _uiState.update { TLogEntryUIState.FieldError(errorMap = state.errorMap) }
                }

                else -> {}
            }
        }
    }

    private fun prepareTLogDto(
        tlog: TLog,
        formState: TLogEntryFormState,
        timeIn: String,
        timeOut: String,
        summary: String,
        description: String,
        date: String,
        time: String
    ): TLogDto {
        // Converts the chosen index to its level value; this throws if notificationLevelIndex is
        // outside 0 to 2.
        val notificationLevel = formState.getNotificationLevel().level
        val selectedTypeIds = formState.getSelectableTypes()

        // Fields the form edits come from the arguments and the form state; identity and entry
        // metadata are copied from the loaded log. Empty strings become null, e.g. an empty timeIn
        // is sent as null.
        return with(tlog) {
            return@with TLogDto(
                formId = formId,
                summary = summary,
                description = description.takeIf { it.isNotEmpty() },
                notificationLevel = notificationLevel,
                types = selectedTypeIds,
                imageAttached = formState.photoUri != null,
                timeInOutEnabled = timeInOutEnabled,
                timeIn = timeIn.takeIf { it.isNotEmpty() },
                timeOut = timeOut.takeIf { it.isNotEmpty() },
                programId = programId,
                programName = programName,
                clientId = clientId,
                clientName = clientName,
                enteredById = enteredById,
                enteredByName = enteredByName,
                enteredDate = enteredDate,
                enteredTime = enteredTime,
                reporterId = formState.selectedReporter?.id,
                reporterName = formState.selectedReporter?.displayNameWithTitle,
                reportDate = date.takeIf { it.isNotEmpty() },
                reportTime = time.takeIf { it.isNotEmpty() },
                tz = tz,
                readOn = readOn.takeIf { it.isNotEmpty() }
            )
        }
    }

    /**
     * Collects one flag per failed check and stores the whole map into the form state, replacing
     * earlier flags. It returns true only if no check failed.
     */
    private fun validateTLog(
        formState: TLogEntryFormState,
        timeIn: String,
        timeOut: String,
        summary: String,
        description: String,
        date: String,
        time: String
    ): Boolean {
        formState.run {
            val validationErrors: MutableMap<TLogFormValidationTypes, Boolean> = mutableMapOf()

            if (selectedTypesIndex.isEmpty()) validationErrors[TLogFormValidationTypes.TYPES] = true

            // A time out without a time in flags TIME_IN, while a time in alone passes. When both
            // are set they are compared, e.g. 14:00 in with 09:00 out flags TIME_IN_AFTER_TIMEOUT.
            // Equal times pass because isAfter is strict.
            if (timeIn.isEmpty() && timeOut.isNotEmpty()) {
                validationErrors.put(
                    key = TLogFormValidationTypes.TIME_IN,
                    value = true
                )
            } else if (timeIn.isNotEmpty() && timeOut.isNotEmpty()) {

                val timeInLocal = LocalDateTimeUtils.timeStringToLocalTime(timeIn)
                val timeOutLocal = LocalDateTimeUtils.timeStringToLocalTime(timeOut)

                if (timeInLocal.isAfter(timeOutLocal)) {
                    validationErrors.put(
                        key = TLogFormValidationTypes.TIME_IN_AFTER_TIMEOUT,
                        value = true
                    )
                }
            }

            // An empty summary flags SUMMARY, otherwise a length of 46 or more flags
            // SUMMARY_LIMIT, so the two never appear together.
            if (summary.isEmpty()) {
                validationErrors.put(
                    key = TLogFormValidationTypes.SUMMARY,
                    value = true
                )
            } else if (summary.length > TLOG_SUMMARY_MAX_LIMIT) {
                validationErrors.put(
                    key = TLogFormValidationTypes.SUMMARY_LIMIT,
                    value = true
                )
            }

            if (description.length > TLOG_DESCRIPTION_MAX_LIMIT) {
                validationErrors.put(
                    key = TLogFormValidationTypes.DESCRIPTION_LIMIT,
                    value = true
                )
            }

            // Report date and time must be given together or not at all; a lone time flags
            // REPORT_DATE and a lone date flags REPORT_TIME.
            if (date.isEmpty() && time.isNotEmpty()) {
                validationErrors.put(
                    key = TLogFormValidationTypes.REPORT_DATE,
                    value = true
                )
            } else if (date.isNotEmpty() && time.isEmpty()) {
                validationErrors.put(
                    key = TLogFormValidationTypes.REPORT_TIME,
                    value = true
                )
            }

            _entryFormState.update {
                it.copy(validation = validationErrors) // show errors
            }

            return validationErrors.isEmpty()
        }
    }

    /**
     * Moves straight to the confirmation state without running validation.
     */
    fun setUiStateToSubmissionConfirmation() {
        _uiState.update { TLogEntryUIState.TLogSubmissionConfirmation }
    }

    fun clearUiState() {
        _uiState.update { TLogEntryUIState.Idle }
    }

    fun clearEntryFormValidations() {
        // Clears all flags and refreshes timeStamp, so the new state differs from the old one even
        // when the validation map was already empty; StateFlow emits only on a changed value.
        _entryFormState.update { it.copy(validation = mapOf(), timeStamp = System.currentTimeMillis()) }
    }

    /**
     * Deletes the photo file still held by the form when the view model goes away, since no later
     * update can replace it.
     */
    override fun onCleared() {
        // clears old unsaved image
        _entryFormState.value.photoUri?.let { MediaHelper.deleteFile(it) }
        super.onCleared()
    }
}
