/*
 * Parses transaction-type text into one of two enum values.
 */
package net.sydelor.core.network.data.domain.pfin

enum class TransactionType {
    DEPOSIT, EXPENSE;

    companion object {
        fun fromValue(value: String): TransactionType {
            // Matching ignores case, so "deposit" gives DEPOSIT. Any other text throws
            // IllegalArgumentException instead of falling back to a default.
            return when (value.uppercase()) {
                "DEPOSIT" -> DEPOSIT
                "EXPENSE" -> EXPENSE
                else -> throw IllegalArgumentException("Invalid transaction type: $value")
            }
        }
    }
}
