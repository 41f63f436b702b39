/*
 * Shows a single-choice list, titled by request type, filters it by search text and hands the
 * tapped row back to the calling activity. ItemAdapter is built from the full item list and the
 * preselected item once the view exists, so search and clicks depend on onViewCreated having run.
 * Each click toggles the adapter's selection, then finishes the activity with RESULT_OK and the
 * selection under "selected_item".
 */
package net.sydelor.app.scheduling.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.scheduling.adapter.BaseOptionChooseAdapter
import net.sydelor.app.scheduling.util.RequestListType

class ItemCheckableFragment : BaseFilterableFragment() {

    private lateinit var adapter: ItemAdapter

    /**
     * The title follows the request type, and any type not listed falls back to the generic select
     * prompt.
     */
    override fun getFilterName(): String {

        return when (getRequestListType()) {

            RequestListType.ADDRESS_LIST -> {
                getString(R.string.address)
            }

            RequestListType.STATE_LIST -> {
                getString(R.string.state)
            }

            RequestListType.COUNTRY_LIST -> {
                getString(R.string.country)
            }

            RequestListType.IVR_PHONE_LIST -> {
                getString(R.string.label_ivr_phone_number)
            }

            else -> {
                getString(R.string.select_list_item)
            }
        }
    }

    override fun getBundleExtras(bundle: Bundle) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectableItemList = getSelectableItems()
        setupAdapter(selectableItemList)
    }

    /**
     * Matches names by case-insensitive substring, always filtering from the full list. For
     * example, the query "ne" keeps "Nevada" and "Maine", and an empty query restores every item.
     */
    override fun onSearchQuery(queryString: String) {
        val tempItemList: MutableList<SelectableItem> = mutableListOf()

        if (queryString.isNotEmpty()) {
            val lowerCasedQueryString = queryString.lowercase()
            for (selectableItem in getSelectableItems()) {
                if (selectableItem.name.lowercase().contains(lowerCasedQueryString)) {
                    tempItemList.add(selectableItem)
                }
            }
        } else {
            tempItemList.addAll(getSelectableItems())
        }

        adapter.addFilteredItems(tempItemList.toList())
    }

    /**
     * Because setSelectedItem toggles, tapping the row that is already checked sends a null extra
     * instead of that item.
     */
    override fun onRecyclerViewItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        adapter.setSelectedItem(
            adapter.getItemByPosition(position)
        )

        setResult(adapter.selectableItem)
    }

    private fun setResult(selectedItemIndex: SelectableItem?) {
        val intent = Intent().apply {
            putExtra("selected_item", selectedItemIndex)
        }

        // Finishing here returns the result as soon as one row is tapped, with no confirm step.
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

    private fun setupAdapter(selectableItemList: List<SelectableItem>) {
        adapter = ItemAdapter(
            selectableItemList,
            getSelectedItem()
        )
        mRecyclerView.adapter = adapter
        mRecyclerView.setEmptyMessage(getEmptyMessage())
    }

    /**
     * Keeps one selected item, compared by equality, so a fresh SelectableItem with the same id
     * and name counts as selected.
     */
    class ItemAdapter(
        itemList: List<SelectableItem>,
        var selectableItem: SelectableItem?
    ) : BaseOptionChooseAdapter<SelectableItem>(itemList) {

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            getItemByPosition(position).let { selectableItem ->
                val isSameItem = isSameItem(selectableItem)

                holder.setCellTitle(selectableItem.name)
                holder.setSelectionMark(isSameItem)

                // Stores the bound instance as the selection. It equals the old one by value, so
                // later comparisons still match.
                if (isSameItem) {
                    this.selectableItem = selectableItem
                }
            }
        }

        private fun isSameItem(selectedItem: SelectableItem): Boolean {
            return selectableItem == selectedItem
        }

        // Selecting the already selected item clears the selection
        fun setSelectedItem(selectedItem: SelectableItem) {
            selectableItem = if (isSameItem(selectedItem)) {
                null
            } else {
                selectedItem
            }
        }
    }
}
