package net.sydelor.clientlist.ui.util

import net.sydelor.core.common.search.SearchUtils
import net.sydelor.core.model.adapter.Filterable

object FilterUtil {
    /**
     * Keeps items whose text contains the query or that match [optionalPredicate].
     * When nothing matches, falls back to a fuzzy close-match search.
     */
    fun <T : Filterable> List<T>.filter(
        queryText: String,
        optionalPredicate: (T) -> Boolean = { false }
    ): List<T> {
        // Surrounding whitespace is ignored, so a blank or space-only query keeps every item.
        val query = queryText.trim()
        val exactValues = if (query.isBlank()) {
            this
        } else {
            this.filter { filterable ->
                filterable.filterableText.contains(query, ignoreCase = true) || optionalPredicate(filterable)
            }
        }
        // The fuzzy fallback runs only when nothing matched exactly, and it ignores
        // optionalPredicate. An empty list stays empty.
        return exactValues.ifEmpty {
            this.filter { filterable ->
                SearchUtils.isCloseMatch(
                    query.lowercase(),
                    filterable.filterableText.lowercase()
                )
            }
        }
    }
}
