/*
 * Drives the screen for adding or editing a medication record, from loading through picker dialogs
 * to saving. remoteApiCall loads either a medication (add) or a record plus the user list (edit).
 * resolveRecordApiCall then stores the returned mar and record and posts their display values
 * through postRecordInfo and administeredInfoState. The resolve*Click methods post NavigationState
 * values that open pickers, and the update* methods post the picked values back as RecordInfo
 * pieces. On submit the view model validates a RecordInfo, builds a MarRecordCommand from it and
 * the stored mar and record, and saves it, mapping any server failure to an ErrorInfo; submitting
 * before a load has bound mar and record leaves their ids null in the command.
 */
package net.sydelor.app.mar.ui.record.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.record.MarRecordBaseViewModel
import net.sydelor.app.mar.ui.record.MarRecordBaseViewModel.RecordInfo
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.helper.MarRecordCommand
import net.sydelor.core.network.data.domain.mar.helper.MarRecordResponse
import net.sydelor.core.network.data.domain.mar.helper.MarResponse
import net.sydelor.core.network.data.domain.mar.helper.MedicationResponse
import net.sydelor.core.network.data.domain.mar.helper.SchedulePrnFollowupCommand
import net.sydelor.core.network.data.domain.mar.helper.SchedulePrnRecordCommand
import net.sydelor.core.network.data.domain.mar.helper.getSingleRecord
import net.sydelor.core.network.data.domain.mar.helper.isDateToday
import net.sydelor.core.network.data.domain.mar.helper.isMedicationDue
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.ErrorDetails
import net.sydelor.core.preferences.UserContext
import net.sydelor.mar.data.repo.MarDataRepository

/**
 * recordTypes is read by position: index 0 is the type that keeps the administered-by field
 * visible, and the server number of a type is its index plus one, so index 2 is sent as 3.
 */
class MedRecordAddEditViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val recordTypes: Array<String>,
    private val marDataRepository: MarDataRepository,
    private val userContext: UserContext
) : MarRecordBaseViewModel(contextProvider) {

    private val _navigationState = MutableLiveData<NavigationState>()
    val navigationState: LiveData<NavigationState> = _navigationState

    private val _administeredInfoState = MutableLiveData<AdministeredInfo>()
    val administeredInfoState: LiveData<AdministeredInfo> = _administeredInfoState

    private val _errorInfoState = MutableLiveData<ErrorInfo>()
    val errorInfoState: LiveData<ErrorInfo> = _errorInfoState

    private val _saveRecordState = MutableLiveData<Result<MarRecord>>()
    val saveRecordState: LiveData<Result<MarRecord>> = _saveRecordState

    private var mar: Mar? = null
    private var record: MarRecord? = null
    private var userList: List<Login>? = null
    /**
     * Must be set before availableRowMap is first read, since that lazy map is built once from
     * whatever list is here then; a list assigned later is never seen by it, and a null list
     * leaves the map null for good.
     */
    var availableRowNumbers: ArrayList<Int>? = null

    private val availableRowMap by lazy {
        // Maps each display label to its list index and raw row number, so [4, 7] gives "Row 4" to
        // (0, 4) and "Row 7" to (1, 7); toMap keeps insertion order, so key order follows list
        // order, and a repeated row number collapses to one key holding the later index.
        availableRowNumbers?.mapIndexed { index, row -> "Row $row" to Pair(index, row) }?.toMap()
    }

    /**
     * Maps each type name to its index; if a name repeats, the later index wins.
     */
    private val recordTypeMap by lazy { recordTypes.mapIndexed { index, s -> Pair(s, index) }.toMap() }

    /**
     * The logged-in user is fetched once on first use and then reused for every default name and
     * id.
     */
    private val user by lazy { userContext.getLoggedInUser() }

    /**
     * Takes the edit path when a record id is given, the add path when only a medication id is
     * given, and returns null when neither is given.
     */
    override suspend fun remoteApiCall(
        formId: String,
        dateInt: Int?,
        recordId: Long?,
        medicationId: Int?,
        tz: String?,
        baseMedType: Int
    ): Result<MedicationResponse>? {

        // Edit path: the nested calls run innermost first. retrieveRecord's wrapper binds the
        // fetched record, then the middle wrapper binds the blank new record, and the outer
        // wrapper binds the fetched record again, so the fetched record, with its administered-by
        // name filled in, is what stays bound.
        return if (recordId != null) {
            resolveRecordApiCall {
                val newRecord = prepareNewRecord(medicationId, dateInt, tz)
                resolveRecordApiCall(newRecord) {
                    val usersApiResponse = marDataRepository.retrieveUsersHavingMarRole()

                    val recordResult = resolveRecordApiCall<MarRecordResponse> {
                        marDataRepository.retrieveRecord(formId, recordId)
                    }

                    updateUserNameForEditRecord(usersApiResponse, recordResult)
                }
            }
        } else if (medicationId != null) {
            // Add path: the fetched medication response supplies the mar, while the record bound
            // for editing is a freshly built blank one.
            val newRecord = prepareNewRecord(medicationId, dateInt, tz)
            resolveRecordApiCall(newRecord) {
                marDataRepository.retrieveMedication(formId, medicationId)
            }
        } else {
            null
        }
    }

    /**
     * If the users call succeeded, keep the user list and set the record's administered by name
     * from the matching user, if any
     */
    private fun updateUserNameForEditRecord(
        usersApiResponse: Result<List<Login>>,
        recordResult: Result<MarRecordResponse>
    ): Result<MarRecordResponse> {

        // Every branch returns recordResult itself. The only effects are storing the user list and
        // renaming the record's administered-by person in place, so a failed users call leaves
        // userList as it was, null if never loaded.
        return when (usersApiResponse) {
            is Result.Success -> {
                userList = usersApiResponse.value
                when (recordResult) {
                    is Result.Success -> {
                        recordResult.value.getSingleRecord()?.let {
                            val user = userList?.find { user -> it.administeredById == user.id }
                            if (user != null) {
                                it.administeredByName = user.getDisplayNameWithTitleForList()
                                recordResult
                            } else {
                                recordResult
                            }
                        } ?: recordResult
                    }

                    is Result.Failure -> recordResult
                }
            }

            is Result.Failure -> recordResult
        }
    }

    fun resolveDateClick(administeredDate: String, recordOption: RecordOption) {

        // "-- --" is the placeholder for an empty field; it is swapped for today's date in the
        // mar's time zone so the picker opens on a real day.
        val formattedDate = if (administeredDate == "-- --") {
            LocalDateTimeUtils.currentDateStr(mar?.timeZone)
        } else {
            administeredDate
        }

        // The string must match "MMM dd, yyyy", the same pattern updateDate writes back.
        val (fYear, fMonth, fDayOfMonth) = LocalDateTimeUtils.dateStringToYearMonthDay(formattedDate, "MMM dd, yyyy")
        _navigationState.postValue(
            NavigationState.ShowDatePicker(
                year = fYear, month = fMonth, dayOfMonth = fDayOfMonth, recordOption = recordOption
            )
        )
    }

    fun resolveTimeClick(administeredTime: String, recordOption: RecordOption) {

        // Same placeholder rule as dates: an empty time opens the picker at the current time in
        // the mar's zone.
        val fTime = if (administeredTime == "-- --") {
            LocalDateTimeUtils.currentTimeStr(mar?.timeZone)
        } else {
            administeredTime
        }

        val (fHourOfDay, fMinute) = LocalDateTimeUtils.timeStringToHourMinute(fTime)
        _navigationState.postValue(
            NavigationState.ShowTimePicker(
                hour = fHourOfDay, minute = fMinute, recordOption = recordOption
            )
        )
    }

    fun resolveRecordTypeClick(recordType: String) {

        // A name not found in recordTypes posts nothing, so no selector opens.
        recordTypeMap[recordType]?.let {
            _navigationState.postValue(
                NavigationState.ShowRecordTypeSelector(
                    position = it, recordTypes = ArrayList(recordTypes.toList())
                )
            )
        }
    }

    fun resolveRowNumberClick(rowNumber: String) {

        // rowNumber is a "Row N" label; an unknown label gives a null position and no selector
        // opens.
        val rowPosition = availableRowMap?.get(rowNumber)?.first
        val availableRows = ArrayList(availableRowMap?.keys ?: emptySet())

        rowPosition?.let {
            _navigationState.postValue(
                NavigationState.ShowRowNumberSelector(
                    position = it, availableRows = availableRows
                )
            )
        }
    }

    /**
     * To open user list selector
     */
    fun resolveRecordByClick(userName: String = "", recordOption: RecordOption) {

        // userList is null unless the edit-path users call succeeded.
        _navigationState.postValue(
            NavigationState.ShowAdministeredSelector(
                userName = userName, userList = userList, recordOption = recordOption
            )
        )
    }

    fun resolveOnSaveRecord() {

        // Only posts the success screen; the save itself happens in saveMarRecord.
        _navigationState.postValue(NavigationState.ShowSuccessScreen(successMessage = R.string.record_saved_success))
    }

    /**
     * Post the picked date to the schedule prn record or followup date field
     */
    fun updateDate(
        selectedYear: Int, selectedMonth: Int, selectedDayOfMonth: Int, recordOption: RecordOption
    ) {

        // The picked date is written in "MMM dd, yyyy", the display format that prepareRecordData
        // later converts to "MM/dd/yyyy".
        val date = LocalDateTimeUtils.formatToDateString(
            selectedYear, selectedMonth, selectedDayOfMonth, pattern = "MMM dd, yyyy"
        )
        // Only the two schedule options take a date; RECORD throws IllegalArgumentException.
        when (recordOption) {
            RecordOption.SCHEDULE_PRN_RECORD -> postRecordInfo(RecordInfo(schedulePrnRecordDate = date))
            RecordOption.SCHEDULE_PRN_FOLLOWUP -> postRecordInfo(RecordInfo(schedulePrnFollowupDate = date))
            else -> throw IllegalArgumentException()
        }
        // Posts an AdministeredInfo whose fields are all null.
        _administeredInfoState.postValue(AdministeredInfo())
    }

    /**
     * Post the picked time to the field of the given record option
     */
    fun updateTime(selectedHour: Int, selectedMinute: Int, recordOption: RecordOption) {

        val time = LocalDateTimeUtils.formatToTimeString(selectedHour, selectedMinute)
        when (recordOption) {
            RecordOption.SCHEDULE_PRN_RECORD -> postRecordInfo(RecordInfo(schedulePrnRecordTime = time))
            RecordOption.SCHEDULE_PRN_FOLLOWUP -> postRecordInfo(RecordInfo(schedulePrnFollowupTime = time))
            // RECORD sets the administered time itself, unlike updateDate, which rejects it.
            RecordOption.RECORD -> postRecordInfo(RecordInfo(administeredAt = time))
        }
        _administeredInfoState.postValue(AdministeredInfo())
    }

    /**
     * Update the record type and whether the administered by field is hidden
     *
     * @param selectedPosition: index of the selected record type
     */
    fun updateRecordType(selectedPosition: Int) {

        // An index outside recordTypes throws.
        val recordType = recordTypes[selectedPosition]
        postRecordInfo(RecordInfo(recordType = recordType))

        // Only the first record type shows the administered-by field; any other position hides it.
        val shouldHideAdministeredBy = selectedPosition != 0
        _administeredInfoState.postValue(AdministeredInfo(hideAdministeredBy = shouldHideAdministeredBy))

    }

    fun updateRowNumber(selectedPosition: Int) {

        // Key order matches availableRowNumbers order, so the picker position indexes straight
        // into it; an out-of-range position throws, and a null map yields an empty label.
        val availableRows = availableRowMap?.keys?.toList()
        val rowNumber = availableRows?.get(selectedPosition) ?: ""
        _administeredInfoState.postValue(AdministeredInfo(selectedRow = rowNumber))
    }

    /**
     * Set selected userId depending on the type of search
     *
     * If on the record screen, set administered by user. If on the followup screen, set followed by user
     */
    fun updateSelectedUserId(login: Login?, isFollowedUpByChosen: Boolean) {

        // A null login changes nothing.
        login?.let {
            // Each branch sets the picked user's name beside the id of the field it fills.
            if (!isFollowedUpByChosen) {
                postRecordInfo(
                    RecordInfo(
                        administeredByName = login.getDisplayNameWithTitleForList(), selectedUserId = login.id
                    )
                )
            } else {
                postRecordInfo(
                    RecordInfo(
                        schedulePrnFollowupByName = login.getDisplayNameWithTitleForList(),
                        schedulePrnFollowupById = login.id
                    )
                )
            }
        }
    }

    fun resolveSubmitNewRecordOnClick(
        confirmTime: Boolean, selectedRowNumber: String, info: RecordInfo?
    ): Unit? {

        // Returns null when info is null and Unit otherwise, after either saving or posting field
        // errors.
        return info?.let {
            val (isValid, errorInfo) = validateRecord(confirmTime, info)

            // Turns the "Row N" label back into the raw row number; an unknown label gives null,
            // and prepareRecordData then keeps the bound record's row.
            val rowNumber = availableRowMap?.get(selectedRowNumber)?.second

            if (isValid) {
                saveMarRecord(prepareRecordData(info, rowNumber))
            } else {
                _errorInfoState.postValue(errorInfo)
            }
        }
    }

    /**
     * A selectedUserId of -1 means no user was picked. Schedule and followup times are required
     * only when their sections are enabled, and their error pairs are null otherwise. The
     * FieldErrors is built even when valid, but the caller posts it only on failure.
     */
    private fun validateRecord(confirmTime: Boolean, recordInfo: RecordInfo): Pair<Boolean, ErrorInfo> {

        val isValidUser = recordInfo.selectedUserId != -1

        val isValid = isValidUser && confirmTime && recordInfo.administeredAt.isNullOrEmpty().not()
                && recordInfo.recordType.isNullOrEmpty().not()
                && (recordInfo.isSchedulePrnRecordEnabled.not() || recordInfo.schedulePrnRecordTime.isNullOrEmpty().not())
                && (recordInfo.isSchedulePrnFollowupEnabled.not() || recordInfo.schedulePrnFollowupTime.isNullOrEmpty().not())

        return isValid to ErrorInfo.FieldErrors(
            administeredBy = MarViewUtils.getErrorPair(isValidUser.not()),
            administeredAt = MarViewUtils.getErrorPair(recordInfo.administeredAt.isNullOrEmpty()),
            confirmTime = MarViewUtils.getErrorPair(confirmTime.not(), R.string.confirm_administered_time),
            recordType = MarViewUtils.getErrorPair(recordInfo.recordType.isNullOrEmpty()),
            scheduleTime = if (recordInfo.isSchedulePrnRecordEnabled) MarViewUtils.getErrorPair(
                recordInfo.schedulePrnRecordTime.isNullOrEmpty()
            ) else null,
            followupTime = if (recordInfo.isSchedulePrnFollowupEnabled) MarViewUtils.getErrorPair(
                recordInfo.schedulePrnFollowupTime.isNullOrEmpty()
            ) else null
        )
    }

    private fun getRecordTypePosition(recordType: String?): Int? {

        // Converts a type name to its server number, index plus one; a null or unknown name gives
        // null.
        return recordType?.let { recordTypeMap[recordType]?.plus(1) }
    }

    private fun formattedTime(time: String?): String {

        // Uppercases the time text, so "9:30 am" becomes "9:30 AM"; null or empty becomes "-- --",
        // the placeholder the click handlers and prepareRecordData treat as no value.
        return if (!time.isNullOrEmpty()) {
            time.uppercase(Locale.getDefault())
        } else {
            "-- --"
        }
    }

    /*************** Binding Data Begins **************/

    /**
     * Bind records data for editable fields
     */
    private fun bindRecordData(mar: Mar?, record: MarRecord?) {

        // Both fields are set before any info is prepared, because isUnspecifiedScheduleSlot reads
        // this.record rather than its argument and prepareAdministeredAt reads the mar's zone and
        // today value; prepareRecordData later reads both for ids and versions.
        this.mar = mar
        this.record = record

        postRecordInfo(preparedRecordInfo(record))
        _administeredInfoState.postValue(prepareAdministeredInfo(record))
    }

    private fun prepareAdministeredInfo(record: MarRecord?): AdministeredInfo? {

        // A null record posts a null AdministeredInfo.
        return record?.let {
            AdministeredInfo(
                hideAdministeredBy = prepareHideAdministeredBy(record), selectedRow = prepareSelectedRow()
            )
        }
    }

    private fun prepareSelectedRow(): String? {

        // Preselects the first available row; an empty list makes get(0) throw, and a null list
        // gives null.
        return availableRowNumbers?.let { "Row ${availableRowNumbers?.get(0)}" }
    }

    /**
     * Falls back to the logged-in user when the record names no one.
     */
    private fun prepareSelectedUserId(record: MarRecord) = record.administeredById ?: user.id

    private fun prepareSelectedUserDisplayName(record: MarRecord) = record.administeredByName.takeIf {
        it.isNullOrEmpty().not()
    } ?: user.getDisplayNameWithTitleForList()

    private fun prepareAdministeredAt(record: MarRecord): String? {

        // For a new record dated today with a schedule time or text, the current time is shown.
        // Otherwise, for new and existing records alike, a due medication shows its schedule time
        // and anything else shows its administered time.
        val time = if (isNewRecord) {
            if (record.administerDateInt.isDateToday(mar?.justNowTodayInt) && isUnspecifiedScheduleSlot().not()) {
                LocalDateTimeUtils.currentTimeStr(mar?.timeZone)
            } else if (record.isMedicationDue()) {
                record.scheduleTime
            } else {
                record.administerTime
            }
        } else {
            if (record.isMedicationDue()) {
                record.scheduleTime
            } else {
                record.administerTime
            }
        }

        return formattedTime(time)
    }

    private fun isUnspecifiedScheduleSlot(): Boolean {

        // True only when the bound record has neither a schedule time nor a schedule text; with no
        // bound record both reads are null, so it is true.
        return record?.scheduleTime.isNullOrEmpty() && record?.scheduleText.isNullOrEmpty()
    }

    private fun prepareRecordTypeName(record: MarRecord): String {

        return recordTypes[getRecordTypePosition(record)]
    }

    private fun getRecordTypePosition(record: MarRecord): Int {

        val recordType = record.recordType
        // Turns a server type of 1 to 6 into a list index 0 to 5, so 4 gives 3; null, 0, negative
        // or 7 and above all fall back to index 0, which is why a new record built with type 0
        // shows the first type.
        return if (recordType != null && recordType < 7 && recordType > 0) {
            recordType - 1
        } else {
            0
        }
    }

    private fun prepareHideAdministeredBy(record: MarRecord) = getRecordTypePosition(record) != 0

    private fun preparedRecordInfo(record: MarRecord?): RecordInfo? {

        return if (record != null) {
            // Schedule time and text are shown only for scheduled entries. The schedule PRN record
            // and followup dates default to today in the mar's zone, and the followup user
            // defaults to the logged-in user.
            RecordInfo(
                scheduleTime = if (record.isScheduledEntry) record.scheduleTime else null,
                scheduleText = if (record.isScheduledEntry) record.scheduleText else null,
                administeredByName = prepareSelectedUserDisplayName(record),
                selectedUserId = prepareSelectedUserId(record),
                administeredAt = prepareAdministeredAt(record),
                recordType = prepareRecordTypeName(record),
                comments = record.comments,
                // these fields are for schedule prn date picker
                schedulePrnRecordDate = LocalDateTimeUtils.currentDateStr(mar?.timeZone),
                schedulePrnFollowupById = user?.id,
                schedulePrnFollowupByName = user?.getDisplayNameWithTitleForList(),
                schedulePrnFollowupDate = LocalDateTimeUtils.currentDateStr(mar?.timeZone)
            )
        } else {
            null
        }
    }

    /*************** Binding Data Ends **************/

    /*************** Error Handling **************/

    private fun handleServerSideError(error: ErrorDetails) {

        // Checks run in a fixed order: concurrency first, then per-field errors, then general
        // errors. Only a failure with none of these is posted raw on saveRecordState.
        if (error.isConcurrencyError) {
            _errorInfoState.postValue(ErrorInfo.ConcurrencyError())
        } else if (error.fieldErrors.isNotEmpty()) {
            val fieldErrors = prepareServerSideFieldErrors(error.fieldErrors)
            _errorInfoState.postValue(fieldErrors)
        } else if (error.generalErrors.isNullOrEmpty().not()) {

            // A prioritized key wins; otherwise the first general error entry is shown. For
            // entries "a" to "x" and "invalid_medication" to "y", "y" is shown, and a prioritized
            // key with a null value gives an empty message.
            val key = findPrioritizedKey(error.generalErrors!!.keys)
            val message = if (!key.isNullOrEmpty()) error.generalErrors!![key] ?: "" else error.generalErrors!!.entries.first().value
            _errorInfoState.postValue(ErrorInfo.GeneralErrors(message!!))
        } else {
            _saveRecordState.postValue(Result.Failure(error))
        }
    }

    private fun findPrioritizedKey(keys: Set<String>): String? {

        // The list order sets priority when several listed keys are present.
        val fields = listOf("invalid_medication")
        for (field in fields) {
            if (keys.contains(field)) {
                return field
            }
        }
        return null
    }

    private fun prepareServerSideFieldErrors(fields: Map<String, String>): ErrorInfo {

        // Each server field key fills its slot with a null resource id and the server's message
        // text; keys without a slot go to noField, where the last one read wins.
        val errors = ErrorInfo.FieldErrors()
        for (field in fields.keys) {
            when (field) {
                ErrorInfo.FIELD_ADMINISTER_TIME -> errors.administeredAt = null to fields[field]
                ErrorInfo.FIELD_RECORD_TYPE -> errors.recordType = null to fields[field]
                ErrorInfo.FIELD_COMMENTS -> errors.comments = null to fields[field]
                ErrorInfo.FIELD_FOLLOWUP_COMMENTS -> errors.followupComments = null to fields[field]
                ErrorInfo.FIELD_FOLLOWUP_TIME -> errors.followupTime = null to fields[field]
                ErrorInfo.FIELD_FOLLOWUP_DATE -> errors.followupDate = null to fields[field]
                ErrorInfo.FIELD_FOLLOWUP_BY -> errors.followupBy = null to fields[field]
                ErrorInfo.FIELD_SCHEDULE_DATE -> errors.scheduleDate = null to fields[field]
                ErrorInfo.FIELD_SCHEDULE_TIME -> errors.scheduleTime = null to fields[field]
                else -> errors.noField = fields[field]
            }
        }

        return errors
    }

    /*************** Error Handling Ends **************/

    /*************** Api Call Begin **************/

    /**
     * Call the api and, on success, bind its mar and record data
     */
    private suspend fun <T: MarResponse> resolveRecordApiCall(
        newRecord: MarRecord? = null,
        api: suspend () -> Result<T>
    ): Result<T> {

        // On failure nothing is bound and the failure is returned unchanged.
        val result = api.invoke()
        when (result) {
            is Result.Success -> {

                // With no new record given, the response is cast to MarRecordResponse, which
                // throws if the API returned another type. Its single record is bound, and its
                // tqNumber is kept so that later calls to prepareNewRecord carry it.
                if (newRecord != null) {
                    bindRecordData(result.value.mar, newRecord)
                } else {
                    val singleRecord = (result.value as MarRecordResponse).getSingleRecord()
                    bindRecordData(result.value.mar, singleRecord)

                    singleRecord?.let {
                        tqNumber = it.tqNumber
                    }
                }
            }
            else -> Unit
        }

        return result
    }

    fun saveMarRecord(recordCommand: MarRecordCommand) {

        viewModelScopeWithLoadingIndicator {
            // Success is posted for observers; a failure goes through handleServerSideError, which
            // may post on either errorInfoState or saveRecordState.
            when (val result = marDataRepository.saveMarRecord(recordCommand)) {
                is Result.Success -> {
                    _saveRecordState.postValue(result)
                }

                is Result.Failure -> {
                    handleServerSideError(result.error)
                }
            }
        }
    }

    private fun prepareNewRecord(medicationId: Int?, dateInt: Int?, tz: String?): MarRecord {

        // A blank record uses 0 for id, version, type and row, defaults the administered-by person
        // to the logged-in user, takes the current time in the given zone, and formats dateInt as
        // "MM/dd/yyyy", leaving the date null when dateInt is null.
        return MarRecord(
            id = 0,
            version = 0,
            medicationId = medicationId,
            recordType = 0,
            administeredByName = user.getDisplayNameWithTitleForList(),
            administerTime = LocalDateTimeUtils.currentTimeStr(tz),
            administerDate = dateInt?.let { LocalDateTimeUtils.dateIntToString(it, "MM/dd/yyyy") },
            administeredById = user.id,
            tqNumber = tqNumber,
            rowNumber = 0
        )
    }

    private fun prepareRecordData(recordInfo: RecordInfo, rowNumber: Int?): MarRecordCommand {

        // Ids and versions come from the bound mar and record, not from the form, so they are null
        // if nothing was bound.
        val formId = mar?.formId
        val marId = mar?.id
        val marVersion = mar?.version
        val medicationId = record?.medicationId
        val recordId = record?.id
        val recordVersion = record?.version
        val recordType = getRecordTypePosition(recordInfo.recordType)
        // The "-- --" placeholder is sent as no time at all.
        val administeredAt = if (recordInfo.administeredAt == "-- --") null else recordInfo.administeredAt
        // The administered date is taken from the bound record, so the form cannot change it.
        val administeredDate = record?.administerDate
        val administeredById = recordInfo.selectedUserId
        val comments = recordInfo.comments
        val tqNumber = record?.tqNumber
        // A row chosen in the form overrides the bound record's row.
        val finalRowNumber = rowNumber ?: record?.rowNumber

        val schedulePrnRecord = if (recordInfo.isSchedulePrnRecordEnabled) SchedulePrnRecordCommand(
            marFormId = mar?.formId,
            recordId = record?.id,
            recordVersion = record?.version,
            scheduleDate = recordInfo.schedulePrnRecordDate?.let {
                // Converts the display date "MMM dd, yyyy" to the "MM/dd/yyyy" form also used for
                // administerDate.
                LocalDateTimeUtils.convertDateFormat(
                    dateString = it, oldFormat = "MMM dd, yyyy", newFormat = "MM/dd/yyyy"
                )
            },
            scheduleTime = recordInfo.schedulePrnRecordTime
        )
        else null

        // The followup part is built only when that section is enabled; otherwise it is null, as
        // is the schedule part above.
        val schedulePrnFollowup = if (recordInfo.isSchedulePrnFollowupEnabled) SchedulePrnFollowupCommand(
            marFormId = mar?.formId,
            recordId = record?.id,
            recordVersion = record?.version,
            scheduleDate = recordInfo.schedulePrnFollowupDate?.let {
                LocalDateTimeUtils.convertDateFormat(
                    dateString = it, oldFormat = "MMM dd, yyyy", newFormat = "MM/dd/yyyy"
                )
            },
            scheduleTime = recordInfo.schedulePrnFollowupTime,
            scheduleById = recordInfo.schedulePrnFollowupById,
            comment = recordInfo.schedulePrnFollowupComments
        ) else null

        return MarRecordCommand(
            marFormId = formId,
            marId = marId,
            marVersion = marVersion,
            medicationId = medicationId,
            recordId = recordId,
            recordVersion = recordVersion,
            recordType = recordType,
            administerTime = administeredAt,
            administerDate = administeredDate,
            administeredById = administeredById,
            comments = comments,
            tqNumber = tqNumber,
            rowNumber = finalRowNumber,
            schedulePrnRecordCommand = schedulePrnRecord,
            schedulePrnFollowupCommand = schedulePrnFollowup
        )
    }

    /*************** Api Call Ends **************/

    fun resetToIdleNavigationState() {
        // LiveData hands its latest value to each new observer, so posting Idle after a picker
        // opens keeps it from opening again.
        _navigationState.postValue(NavigationState.Idle)
    }

    /**
     * One state per dialog or screen the UI should open, carrying the values the picker starts on.
     */
    sealed class NavigationState {
        data object Idle : NavigationState()
        data class ShowDatePicker(
            val year: Int, val month: Int, val dayOfMonth: Int, val recordOption: RecordOption
        ) : NavigationState()

        data class ShowTimePicker(
            val hour: Int, val minute: Int, val recordOption: RecordOption
        ) : NavigationState()

        data class ShowRecordTypeSelector(
            val position: Int, val recordTypes: ArrayList<String>
        ) : NavigationState()

        data class ShowRowNumberSelector(
            val position: Int, val availableRows: ArrayList<String>
        ) : NavigationState()

        data class ShowAdministeredSelector(
            val userName: String? = null,
            val userList: List<Login>? = null,
            val recordOption: RecordOption
        ) : NavigationState()

        data class ShowSuccessScreen(val successMessage: Int): NavigationState()
    }


    data class AdministeredInfo(
        val confirmTime: Boolean? = null, val hideAdministeredBy: Boolean? = null, val selectedRow: String? = null
    )

    /**
     * The form of error the UI should show after validation or a save.
     */
    sealed class ErrorInfo {

        data class ConcurrencyError(val errorRes: Int = R.string.mar_updated_already) : ErrorInfo()

        data class GeneralErrors(val errorMessage: String) : ErrorInfo()

        /**
         * Each pair holds a string resource id and a message text; server errors set only the
         * text, and the fields are var so those errors can fill them after construction.
         */
        data class FieldErrors(
            var administeredBy: Pair<Int?, String?>? = null,
            var administeredAt: Pair<Int?, String?>? = null,
            var confirmTime: Pair<Int?, String?>? = null,
            var recordType: Pair<Int?, String?>? = null,
            var comments: Pair<Int?, String?>? = null,
            var scheduleTime: Pair<Int?, String?>? = null,
            var scheduleDate: Pair<Int?, String?>? = null,
            var followupDate: Pair<Int?, String?>? = null,
            var followupTime: Pair<Int?, String?>? = null,
            var followupBy: Pair<Int?, String?>? = null,
            var followupComments: Pair<Int?, String?>? = null,
            var noField: String? = null
        ) : ErrorInfo()

        /**
         * These names are matched against the keys of the server's field error map.
         */
        companion object {
            const val FIELD_ADMINISTER_TIME = "administerTime"
            const val FIELD_RECORD_TYPE = "recordType"
            const val FIELD_COMMENTS = "comments"
            const val FIELD_SCHEDULE_TIME = "scheduleTime"
            const val FIELD_SCHEDULE_DATE = "scheduleDate"
            const val FIELD_FOLLOWUP_DATE = "followupDate"
            const val FIELD_FOLLOWUP_TIME = "followupTime"
            const val FIELD_FOLLOWUP_BY = "followupBy"
            const val FIELD_FOLLOWUP_COMMENTS = "followupComments"
        }
    }

    /**
     * Says which field a date, time or user pick is meant to fill.
     */
    enum class RecordOption {
        RECORD,
        SCHEDULE_PRN_RECORD,
        SCHEDULE_PRN_FOLLOWUP
    }

}
