package net.sydelor.core.common.utils

import java.util.Locale

object StringUtils {

    const val EMPTY_STRING = ""

    @JvmStatic
    fun joinWithDelimiter(delimiter: String, vararg values: Any?): String {
        // Nulls and empty strings are dropped, so delimiters never double: (",", "a", null, "",
        // "b") gives "a,b".
        return values
            .mapNotNull { it?.toString() }
            .filter { it.isNotEmpty() }
            .joinToString(separator = delimiter)
    }

    /**
     * Returns true if the value is null or empty.
     */
    @JvmStatic
    fun isEmpty(value: String?): Boolean {
        return value?.isEmpty() ?: true
    }

    fun isEachStringNotEmpty(vararg strings: String?): Boolean {
        // With no arguments this returns true.
        return strings.all { !it.isNullOrEmpty() }
    }

    /**
     * Returns a lowercased copy of this String having the first letter titlecased using the rules of the
     * default locale, or the original string if it's empty.
     */
    fun String.capitalize(): String {
        return lowercase().replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}
