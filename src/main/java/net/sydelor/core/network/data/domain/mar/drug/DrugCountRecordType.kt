/*
 * Lists the drug count record types, each with its raw string and a capitalized display form, and
 * maps raw strings back to constants.
 */
package net.sydelor.core.network.data.domain.mar.drug

import net.sydelor.core.common.utils.StringUtils

enum class DrugCountRecordType(val value: String) {
    LOG("LOG"),
    REFILL("REFILL"),
    WASTED("WASTED"),
    DESTROYED("DESTROYED"),
    RETURNED("RETURNED");

    val displayValue: String get() = StringUtils.capitalize(value)

    companion object {
        // Matching is exact and case-sensitive: "LOG" gives LOG, but "log" or any unknown string
        // throws IllegalStateException.
        fun fromValue(value: String): DrugCountRecordType = when (value) {
            LOG.value -> LOG
            REFILL.value -> REFILL
            WASTED.value -> WASTED
            DESTROYED.value -> DESTROYED
            RETURNED.value -> RETURNED
            else -> throw IllegalStateException("invalid DrugCountRecordType value: $value")
        }
    }
}
