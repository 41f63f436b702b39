/*
 * Models an item list screen as loading, a loaded list with an optional selection, or an error.
 */
package net.sydelor.clientlist.ui.selector

import net.sydelor.core.network.data.dto.common.OptionItem

sealed interface ItemListUIState {

    data object Loading : ItemListUIState

    /**
     * The timestamp default makes otherwise equal instances unequal when they are created in
     * different milliseconds.
     */
    data class Success(
        val itemList: List<OptionItem>,
        val selectedItem: OptionItem?,
        val timestamp: Long = System.currentTimeMillis(),
    ) : ItemListUIState

    data class Error(
        val errorMessage: String,
        val shouldLogout: Boolean = false,
    ) : ItemListUIState
}
