package net.sydelor.pfin.ui.transaction

// Local validation errors yield the given message; server field errors carry their own.
internal fun TransactionUiState.getFieldError(
    field: TransactionErrorFields,
    required: String? = null,
) = when (this) {
    is TransactionUiState.LocalFieldError -> {
        // Fields missing from the map count as valid, and a flagged field still yields null when
        // no required text is passed.
        if (errorMap.getOrDefault(field, false)) required
        else null
    }
    is TransactionUiState.FieldError -> errorMap.getOrDefault(field, null)

    else -> null
}

internal fun OptionItemListsState.hasTransactionAccount() =
    accounts.isNotEmpty()

internal fun OptionItemListsState.hasCategoryTypes() =
    categoryTypes.isNotEmpty()
