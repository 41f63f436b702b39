/*
 * Adapts a per-client key function into an index-based key lookup over items.
 */
package net.sydelor.clientlist.ui.clientlist

import net.sydelor.core.model.data.domain.common.Client

private class ClientItemKey(
    private val key: (item: Client) -> Any,
    private val items: List<Client>
) : (index: Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
