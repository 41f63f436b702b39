/*
 * Adapts a per-client content-type function into an index-based lookup over items, which is the
 * form lazy list item builders take.
 */
package net.sydelor.clientlist.ui.clientlist

import net.sydelor.core.model.data.domain.common.Client

private class ClientItemContentType(
    private val contentType: (item: Client) -> Any?,
    private val items: List<Client>
) : (index: Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
