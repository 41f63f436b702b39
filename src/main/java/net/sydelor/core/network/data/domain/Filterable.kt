package net.sydelor.core.network.data.domain

/**
 * Supplies the text that list filtering matches; may be null.
 */
interface Filterable {
    fun filterableText(): String?
}
