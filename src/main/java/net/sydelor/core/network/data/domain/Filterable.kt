package net.sydelor.core.network.data.domain

/**
 * Supplies the text that list filtering matches; the one interface is core.model.adapter's.
 */
typealias Filterable = net.sydelor.core.model.adapter.Filterable
