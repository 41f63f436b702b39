package net.sydelor.core.network.data.domain.pfin

import java.util.Locale

fun TransactionType.displayName(): String {
    // EXPENSE becomes "Expense"; only the first letter is title-cased, using the default locale.
    return name.lowercase().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault())
        else it.toString()
    }
}

fun Transaction.getStatusColorHex(): String {
    return when (status) {
        "Approved" -> "#28a745" // Green
        "Deleted" -> "#dc3545"  // Red
        else -> "#d3d3d3" // Grey
    }
}
