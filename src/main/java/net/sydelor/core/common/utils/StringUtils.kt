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
     * Returns a lowercased copy of the value having the first letter titlecased using the rules of the
     * default locale, or the original string if it's empty.
     */
    fun capitalize(value: String): String {
        return value.lowercase().replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

    /**
     * Joins the non-empty values with [separator] (a space by default), e.g. a first and last
     * name.
     */
    fun join(values: Array<String>, separator: String = " "): String = joinWithDelimiter(separator, *values)
}
