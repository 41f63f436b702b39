/*
 * A program record whose name is both its filter text and its case-insensitive sort key.
 */
package net.sydelor.core.model.common

import net.sydelor.core.model.adapter.Filterable

data class Program(val id: Int
                   , val name: String
                   , val siteName: String
                   , val programType: String
                   , val programCostCenterNumber: String) : Comparable<Program>, Filterable {

    override fun getFilterableText(): String = name

    override fun compareTo(other: Program): Int {
        // Case is ignored, so "alpha" sorts before "Beta".
        return name.compareTo(other.name, ignoreCase = true)
    }
}
