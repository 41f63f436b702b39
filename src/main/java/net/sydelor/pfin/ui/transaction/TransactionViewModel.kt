/*
 * Keeps the transaction edit screen's state in three StateFlows: the transaction being edited, the
 * choice lists, and a UI status. initialize runs once per saved state, loading reference data and
 * then either the given transaction or a new one created by the repository, all on the IO
 * dispatcher. Picker results, expense item edits and attachment uploads or deletes each build a
 * new Transaction with copy and store it through updateTransaction. submit validates locally,
 * trims the comments, saves through the repository and turns the result into Success,
 * ConcurrencyError, FieldError or Failed, which getFieldError then reads per field.
 */
package net.sydelor.pfin.ui.transaction

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ramcosta.composedestinations.result.NavResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.common.utils.FileUtils
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.pfin.Card
import net.sydelor.core.network.data.domain.pfin.ExpenseItem
import net.sydelor.core.network.data.domain.pfin.Merchant
import net.sydelor.core.network.data.domain.pfin.PFinAccount
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.PFinTransactionRef
import net.sydelor.core.network.data.domain.pfin.ReportedBy
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionCategory
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.data.domain.pfin.displayName
import net.sydelor.core.network.data.dto.common.OptionItemSelectionResult
import net.sydelor.core.network.data.dto.pfin.CardDto
import net.sydelor.core.network.data.dto.pfin.MerchantDto
import net.sydelor.core.network.data.dto.pfin.PFinAccountDto
import net.sydelor.core.network.data.dto.pfin.TransactionCategoryDto
import net.sydelor.core.network.data.dto.pfin.TransactionDto
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.UserContext
import net.sydelor.pfin.R
import net.sydelor.pfin.data.PFinRepository

// Local validation errors yield the given message; server field errors carry their own.
internal fun TransactionUiState.getFieldError(
    field: TransactionErrorFields,
    required: String? = null,
) = when (this) {
    is TransactionUiState.LocalFieldError -> {
        // A field absent from the map counts as valid; for example, with only AMOUNT flagged,
        // asking for ACCOUNT returns null.
        if (errorMap.getOrDefault(field, false)) required
        else null
    }
    is TransactionUiState.FieldError -> errorMap.getOrDefault(field, null)

    else -> null
}

/**
 * An empty list here makes initTransaction end in NoValidTransactionAccount.
 */
internal fun OptionItemListsState.hasTransactionAccount() =
    accounts.isNotEmpty()

/**
 * An empty list here makes initTransaction end in NoCategoryTypes, unless the account check fires
 * first.
 */
internal fun OptionItemListsState.hasCategoryTypes() =
    categoryTypes.isNotEmpty()

@HiltViewModel
class TransactionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,

    @Dispatcher(ThDispatchers.IO)
    private val ioDispatcher: CoroutineDispatcher,

    private val userContext: UserContext,
    val repository: PFinRepository,
) : ViewModel() {
    // Set to true when initialize receives an existing transaction.
    private var isUpdatingTransaction = false

    // Starts Idle and is set to Loading before each repository call.
    private val _uiState = MutableStateFlow<TransactionUiState>(TransactionUiState.Idle)
    val uiState: StateFlow<TransactionUiState> = _uiState.asStateFlow()

    // Filled from reference data, with OTHER_MERCHANT appended to the merchants.
    private val _optionItemListsState = MutableStateFlow<OptionItemListsState>(OptionItemListsState())
    val optionItemsListState: StateFlow<OptionItemListsState> = _optionItemListsState.asStateFlow()

    // An empty transaction whose reporter is the logged-in user; initTransaction later replaces
    // the whole value.
    private val _dataState: MutableStateFlow<Transaction> =
        MutableStateFlow(
            TransactionDto().mapToDomain()
                .copy(
                    reportedBy = ReportedBy(
                        id = userContext.loggedInUser.id.toString(),
                        name = userContext.loggedInUser.displayNameWithTitleForList
                    )
                )
        )
    val dataState: StateFlow<Transaction> = _dataState.asStateFlow()

    /**
     * Used to initialize data only once in correspond to corresponding screen displays.
     */
    var shouldInitialize: Boolean = savedStateHandle["shouldInitialize"] ?: true

    // Runs only while shouldInitialize is true, and stores false in the SavedStateHandle so that a
    // ViewModel restored from saved state does not reload and overwrite edits. With no transaction
    // and no client/type pair, only the flag is cleared.
    fun initialize(
        selectedTransaction: Transaction?,
        client: Client?,
        transactionType: TransactionType?
    ) {
        if (shouldInitialize) {
            shouldInitialize = false
            savedStateHandle["shouldInitialize"] = false
            isUpdatingTransaction = selectedTransaction != null

            if (selectedTransaction != null) {
                isUpdatingTransaction = true
                // Uppercasing with Locale.ROOT keeps the conversion independent of the device
                // language.
                val transactionTypeValue = TransactionType.fromValue(
                    selectedTransaction.pfinTransactionType.uppercase(Locale.ROOT)
                )
                // Free-text merchants are shown as the OTHER_MERCHANT entry, which
                // handleRefDataResponse appends to the merchant choices.
                val merchant =
                    if (selectedTransaction.merchantOther.isNotEmpty()) {
                        Merchant.OTHER_MERCHANT
                    } else {
                        selectedTransaction.merchant
                    }

                initTransaction(
                    existingTransaction = selectedTransaction.copy(
                        comments = selectedTransaction.comments,
                        merchant = merchant
                    ),
                    clientFromId = selectedTransaction.client.formId ?: "",
                    transactionType = transactionTypeValue
                )
            } else if (client != null && transactionType != null) {
                val displayName = transactionType.displayName()
                // Nothing loads when the client has no formId. The client and type set below hold
                // only until the created transaction arrives, since that replaces the whole
                // dataState.
                client.formId?.let { formId ->
                    initTransaction(null, formId, transactionType)
                    updateTransaction(dataState.value.copy(client = client, pfinTransactionType = displayName))
                }
            }
        }
    }

    // Canceled results are ignored. The request identifier is compared with localized strings, so
    // the picker must be opened with the same string resource. Accounts and merchants are matched
    // by formId, categories and cards by id as text.
    fun handleOptionSelectionResult(
        result: NavResult<OptionItemSelectionResult>,
        context: Context,
        accounts: List<PFinAccount>,
        categoryTypes: List<TransactionCategory>,
        merchants: List<Merchant>,
        cardsInAccount: List<Card>
    ) {
        if (result is NavResult.Value) {
            // A result with no item gives an empty id, which matches nothing and so resets the
            // field to its empty default.
            val itemId = result.value.item?.id ?: ""
            when (result.value.requestIdentifier) {
                context.getString(R.string.account_name) -> {
                    updateSelectedAccountAndCardData(accounts, itemId)
                }

                context.getString(R.string.transaction_category) -> {
                    val category = categoryTypes.firstOrNull { it.id.toString() == itemId }
                        ?: TransactionCategoryDto().mapToDomain()
                    updateTransaction(
                        dataState.value.copy(
                            transactionCategory = category
                        )
                    )
                }

                context.getString(R.string.merchant) -> {
                    val merchant =
                        merchants.firstOrNull { it.formId == itemId }
                            ?: MerchantDto().mapToDomain()

                    // Choosing a listed merchant clears any free-text merchant.
                    updateTransaction(
                        dataState.value.copy(
                            merchant = merchant, merchantOther = ""
                        )
                    )
                }

                context.getString(R.string.card_name) -> {
                    val card = cardsInAccount.firstOrNull {
                        it.id.toString() == itemId
                    } ?: CardDto().mapToDomain()
                    updateTransaction(
                        dataState.value.copy(
                            card = card
                        )
                    )
                }
            }
            // Re-checks account, category and date so that errors which are now fixed disappear.
            removeLocalFieldError(dataState.value)
        }
    }

    // Also called by initTransaction to swap the loaded account for its full entry in the choice
    // list.
    fun updateSelectedAccountAndCardData(
        accounts: List<PFinAccount>,
        accountFormId: String
    ) {
        val account =
            accounts.firstOrNull { it.formId == accountFormId }
                ?: PFinAccountDto().mapToDomain()

        // The current card is kept only if the new account has a card with the same id. For
        // example, moving from an account holding card 5 to one without it resets the card to
        // empty.
        val card = account.cards.firstOrNull {
            it.id == dataState.value.card.id
        } ?: CardDto().mapToDomain()

        updateTransaction(dataState.value.copy(pfinAccount = account, card = card))
    }

    fun handleReportedBySelectionResult(result: NavResult<UserSelectionDataBundle>) {
        // Canceled results are ignored; a missing user gives an empty id, which validate flags as
        // REPORTED_BY.
        if (result is NavResult.Value) {
            updateTransaction(
                dataState.value.copy(
                    reportedBy =
                        ReportedBy(
                            id = result.value.user?.id?.toString() ?: "",
                            name = result.value.user?.displayNameWithTitleForList ?: ""
                        )
                )
            )
        }
    }

    fun saveExpenseItem(
        item: ExpenseItem,
        expenseItemIndex: Int?
    ) {
        val mutable = dataState.value.expenseItems.toMutableList()
        // A null index appends; otherwise the index must lie in 0 until size, or set throws.
        when (expenseItemIndex) {
            null -> mutable.add(item)
            else -> mutable[expenseItemIndex] = item
        }
        updateTransaction(dataState.value.copy(expenseItems = mutable))
    }

    fun removeExpenseItem(selectedExpenseIndex: Int?) {
        // A null index does nothing; a non-null one must be a valid position for removeAt.
        if (selectedExpenseIndex != null) {
            val mutable = dataState.value.expenseItems.toMutableList()
            mutable.removeAt(selectedExpenseIndex)
            updateTransaction(dataState.value.copy(expenseItems = mutable))
        }
    }

    fun submitTransaction(amount: String, transactionDate: String, reportedDate: String) {
        // Empty date strings keep the stored dates, so a blank input does not erase a loaded date.
        updateTransaction(
            dataState.value.copy(
                transactionDate = transactionDate.takeIf { it.isNotEmpty() }
                    ?: dataState.value.transactionDate,
                reportedDate = reportedDate.takeIf { it.isNotEmpty() }
                    ?: dataState.value.reportedDate
            )
        )
        submit(amount)
    }

    private fun initTransaction(
        existingTransaction: Transaction?,
        clientFromId: String,
        transactionType: TransactionType
    ) {
        // Loading is set at once, and one of the end states replaces it when the coroutine
        // finishes.
        _uiState.update { TransactionUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            val refDataDeferred =
                async {
                    repository.retrieveTransactionRefData(clientFromId, transactionType)
                }
            // Awaiting straight after async means the reference data finishes before
            // createTransaction starts, so the two calls run one after the other.
            val refDataResponse = refDataDeferred.await()
            if (existingTransaction != null) {
                updateTransaction(existingTransaction)
                handleRefDataResponse(refDataResponse)
            } else {
                val newTransactionDeferred =
                    async {
                        repository.createTransaction(
                            clientFormId = clientFromId,
                            transactionType = transactionType
                        )
                    }

                when (val newTransactionResponse = newTransactionDeferred.await()) {
                    is Result.Success -> {
                        // The reporter is always reset to the logged-in user, whatever the server
                        // returned.
                        val transaction =
                            newTransactionResponse.value.copy(
                                reportedBy = ReportedBy(
                                    id = userContext.loggedInUser.id.toString(),
                                    name = userContext.loggedInUser.displayNameWithTitleForList
                                )
                            )
                        updateTransaction(transaction)
                        handleRefDataResponse(refDataResponse)
                    }

                    is Result.Failure -> {
                        // The coroutine stops here, so the reference data is never applied and the
                        // choice lists stay empty.
                        _uiState.update {
                            TransactionUiState.Failed(
                                error =
                                    newTransactionResponse.error.prioritizedErrorMessage()
                            )
                        }
                        return@launch
                    }
                }
            }
            // The transaction's account is matched again by formId against the loaded accounts.
            // With no match, or an empty list after failed reference data, the account and card
            // are reset to empty.
            updateSelectedAccountAndCardData(
                optionItemsListState.value.accounts,
                dataState.value.pfinAccount.formId
            )
            val hasAccounts = optionItemsListState.value.hasTransactionAccount()
            val hasCategories = optionItemsListState.value.hasCategoryTypes()

            // A failed ref data request keeps its Failed state.
            if (refDataResponse is Result.Failure) {
                return@launch
            }
            when {
                !hasAccounts ->
                    _uiState.update { TransactionUiState.NoValidTransactionAccount }

                !hasCategories ->
                    _uiState.update { TransactionUiState.NoCategoryTypes }

                else ->
                    _uiState.update { TransactionUiState.Idle }
            }
        }
    }

    // Shared by the new and existing paths; only a failure touches uiState.
    private fun handleRefDataResponse(refDataResponse: Result<PFinTransactionRef>) {
        when (refDataResponse) {
            is Result.Success -> {
                _optionItemListsState.update {
                    it.copy(
                        accounts = refDataResponse.value.accounts,
                        categoryTypes = refDataResponse.value.categoryTypes,
                        merchants = refDataResponse.value.merchants.plus(Merchant.OTHER_MERCHANT),
                        unitTypes = refDataResponse.value.unitTypes
                    )
                }
                // Do not update TransactionUiState here.
                // This function gets called from multiple flows
            }

            is Result.Failure -> {
                _uiState.update {
                    TransactionUiState.Failed(error = refDataResponse.error.prioritizedErrorMessage())
                }
            }
        }
    }

    fun uploadAttachment(
        context: Context,
        fileUri: Uri,
        description: String,
        transaction: Transaction,
    ) {
        _uiState.update { TransactionUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            // The content Uri is copied to a file for upload, and that file is deleted at the end
            // of the coroutine after either result.
            val file = FileUtils.writeContentUriToFile(context, fileUri)

            val attachmentResult = repository.uploadAttachment(
                file,
                description,
                transaction,
            )

            when (attachmentResult) {
                is Result.Success -> {
                    val attachment = attachmentResult.value
                    // The returned attachment object itself is marked as new before being
                    // appended.
                    attachment.newAttachment = true
                    // The list comes from dataState at the moment of success, not from the
                    // transaction argument passed to the upload.
                    val newList = dataState.value
                        .attachmentList
                        .toMutableList()
                        .apply { add(attachment) }
                    updateTransaction(dataState.value.copy(
                        attachmentList = newList,
                        attachmentConfig = dataState.value.attachmentConfig.copy(
                            totalAttachedFileSize = newList.totalSize()
                        ),
                    ))
                    _uiState.update { TransactionUiState.Idle }
                }

                is Result.Failure -> {
                    _uiState.update {
                        TransactionUiState.Failed(attachmentResult.error.prioritizedErrorMessage())
                    }
                }
            }

            file.delete()
        }
    }

    fun deleteAttachment(index: Int) {
        _uiState.update { TransactionUiState.Loading }
        viewModelScope.launch(ioDispatcher) {
            // The snapshot taken before the request is also the base for the result, so this copy
            // replaces dataState as a whole when removal succeeds. The index must be valid in that
            // snapshot.
            val currentTransaction = dataState.value
            val attachment = currentTransaction.attachmentList[index]

            when (val removeResult = repository.removeAttachment(currentTransaction, attachment)) {
                is Result.Success -> {
                    val newList = currentTransaction
                        .attachmentList
                        .toMutableList()
                        .apply { removeAt(index) }
                    updateTransaction(currentTransaction.copy(
                        attachmentList = newList,
                        attachmentConfig = currentTransaction.attachmentConfig.copy(
                            totalAttachedFileSize = newList.totalSize()
                        ),
                    ))
                    _uiState.update { TransactionUiState.Idle }
                }

                is Result.Failure -> {
                    _uiState.update {
                        TransactionUiState.Failed(removeResult.error.prioritizedErrorMessage())
                    }
                }
            }
        }
    }

    // Client side check for the total attachment sizes
    private fun List<PFinAttachment>.totalSize(): Long {
        // Attachments with a documentLookupFormId are left out; for example, sizes 100 without an
        // id and 300 with one give 100.
        return this
            .filter { it.documentLookupFormId.isEmpty() } // only attachments without a document lookup id
            .sumOf { it.size }
    }

    fun submit(amount: String) {
        // When validation fails, the state is already LocalFieldError and nothing is sent.
        if (validate(amount).not()) {
            return
        }

        _uiState.update { TransactionUiState.Loading }
        // Trimming happens before the save, so the saved transaction and the screen both hold the
        // trimmed comments.
        updateTransaction(dataState.value.copy(comments = dataState.value.comments.trim()))

        viewModelScope.launch(ioDispatcher) {
            // Reads dataState after validate, so the parsed amount is included.
            val response = repository.saveOrUpdateTransaction(dataState.value)

            _uiState.update {
                when (response) {
                    is Result.Success -> {
                        TransactionUiState.Success
                    }

                    is Result.Failure -> {
                        // A concurrency error takes priority over field errors, and field errors
                        // over the general message.
                        if (response.error.isConcurrencyError()) {
                            TransactionUiState.ConcurrencyError
                        } else if (response.error.hasFieldErrors()) {
                            TransactionUiState.FieldError(
                                errorMap = response.error.fieldErrors.run {
                                    // Each enum entry is looked up by its key, and keys the server
                                    // did not send map to null; for example,
                                    // {"transaction.amount": "Too large"} gives AMOUNT "Too large"
                                    // and null elsewhere. A new enum entry gets no message unless
                                    // it is added here.
                                    mapOf(
                                        TransactionErrorFields.INDIVIDUAL to
                                                getOrDefault(
                                                    TransactionErrorFields.INDIVIDUAL.key,
                                                    null
                                                ),
                                        TransactionErrorFields.TRANSACTION_TYPE to
                                                getOrDefault(
                                                    TransactionErrorFields.TRANSACTION_TYPE.key,
                                                    null
                                                ),
                                        TransactionErrorFields.ACCOUNT to
                                                getOrDefault(
                                                    TransactionErrorFields.ACCOUNT.key,
                                                    null
                                                ),
                                        TransactionErrorFields.TRANSACTION_CATEGORY to
                                                getOrDefault(
                                                    TransactionErrorFields.TRANSACTION_CATEGORY.key,
                                                    null
                                                ),
                                        TransactionErrorFields.TRANSACTION_DATE to
                                                getOrDefault(
                                                    TransactionErrorFields
                                                        .TRANSACTION_DATE.key,
                                                    null
                                                ),
                                        TransactionErrorFields.AMOUNT to
                                                getOrDefault(
                                                    TransactionErrorFields.AMOUNT.key,
                                                    null
                                                ),
                                        TransactionErrorFields.CHECK_OR_RECEIPT_NUMBER to
                                                getOrDefault(
                                                    TransactionErrorFields
                                                        .CHECK_OR_RECEIPT_NUMBER.key,
                                                    null
                                                ),
                                        TransactionErrorFields.MERCHANT to
                                                getOrDefault(
                                                    TransactionErrorFields.MERCHANT.key,
                                                    null
                                                ),
                                        TransactionErrorFields.COMMENTS to
                                                getOrDefault(
                                                    TransactionErrorFields.COMMENTS.key,
                                                    null
                                                ),
                                        TransactionErrorFields.CARD_NAME to
                                                getOrDefault(
                                                    TransactionErrorFields.CARD_NAME.key,
                                                    null
                                                ),
                                        TransactionErrorFields.REPORTED_BY to
                                                getOrDefault(
                                                    TransactionErrorFields.REPORTED_BY.key,
                                                    null
                                                ),
                                        TransactionErrorFields.REPORTED_DATE to
                                                getOrDefault(
                                                    TransactionErrorFields.REPORTED_DATE.key,
                                                    null
                                                ),
                                        TransactionErrorFields.CARD to
                                                getOrDefault(
                                                    TransactionErrorFields.CARD.key,
                                                    null
                                                ),
                                    )
                                }
                            )
                        } else {
                            TransactionUiState.Failed(error = response.error.prioritizedErrorMessage())
                        }
                    }
                }
            }
        }
    }

    // Every check runs before returning, so all missing fields are flagged at once. Only the
    // amount is written back, and it is written even when other checks fail.
    private fun validate(amount: String): Boolean {
        var hasErrors = false
        val errorMap = mutableMapOf<TransactionErrorFields, Boolean>()
        // Taken before the amount is written, so the later checks see the amount as it was.
        val data = dataState.value

        // "12.50" parses to 12.5, while "12,50" or an empty string gives null and flags AMOUNT.
        if (amount.toDoubleOrNull() != null) {
            _dataState.update { it.copy(amount = amount.toDouble()) }
        } else {
            errorMap[TransactionErrorFields.AMOUNT] = true
            hasErrors = true
        }

        if (data.pfinAccount.accountIdentifier.isEmpty()) {
            errorMap[TransactionErrorFields.ACCOUNT] = true
            hasErrors = true
        }
        // An id of -1 is treated as no category chosen, the same test removeLocalFieldError uses.
        if (data.transactionCategory.id == -1) {
            errorMap[TransactionErrorFields.TRANSACTION_CATEGORY] = true
            hasErrors = true
        }
        if (data.transactionDate.isEmpty()) {
            errorMap[TransactionErrorFields.TRANSACTION_DATE] = true
            hasErrors = true
        }

        if (dataState.value.reportedBy.id.isEmpty()) {
            errorMap[TransactionErrorFields.REPORTED_BY] = true
            hasErrors = true
        }

        if (hasErrors) {
            _uiState.update { TransactionUiState.LocalFieldError(errorMap) }
        }
        return hasErrors.not()
    }

    // All changes to the transaction go through here, except the amount written in validate.
    fun updateTransaction(transaction: Transaction) {
        _dataState.update { transaction }
    }

    // Acts only in LocalFieldError state and clears only the account, category and date flags the
    // transaction now satisfies. AMOUNT and REPORTED_BY stay until the next validate, and an empty
    // map still leaves the state as LocalFieldError.
    fun removeLocalFieldError(transaction: Transaction) {
        val localErrorState = uiState.value
        if (localErrorState is TransactionUiState.LocalFieldError) {
            val errorMap = localErrorState.errorMap.toMutableMap()

            if (transaction.pfinAccount.accountIdentifier.isNotEmpty()) {
                errorMap.remove(TransactionErrorFields.ACCOUNT)
            }
            if (transaction.transactionCategory.id != -1) {
                errorMap.remove(TransactionErrorFields.TRANSACTION_CATEGORY)
            }
            if (transaction.transactionDate.isNotEmpty()) {
                errorMap.remove(TransactionErrorFields.TRANSACTION_DATE)
            }

            _uiState.update { TransactionUiState.LocalFieldError(errorMap) }
        }
    }

    // Clears the date flag without checking the date's value.
    fun removeTransactionDateLocalFieldError() {
        val localErrorState = uiState.value
        if (localErrorState is TransactionUiState.LocalFieldError) {
            val errorMap = localErrorState.errorMap.toMutableMap()
            errorMap.remove(TransactionErrorFields.TRANSACTION_DATE)
            _uiState.update { TransactionUiState.LocalFieldError(errorMap) }
        }
    }

    // Returns the screen to Idle, for example after a failure or success has been shown.
    fun clearUiState() {
        _uiState.update { TransactionUiState.Idle }
    }
}
