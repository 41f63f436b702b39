/*
 * Shows a searchable list of items passed in through the Intent and returns the tapped one as the
 * activity result. onCreate reads the items, title and current selection from extras, then binds
 * the adapter to filteredItems. Each change in the search view filters allItems by display text
 * and hands the new list to the adapter. selectedItem is shared by the adapter, which draws the
 * check mark, and by onItemClicked, which toggles it; both match items by identifier only.
 */
package net.sydelor.app.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.util.Locale
import net.sydelor.app.R
import net.sydelor.app.common.util.view.ItemClickSupport
import net.sydelor.app.scheduling.adapter.BaseOptionChooseAdapter
import net.sydelor.app.util.StringUtils
import net.sydelor.app.util.view.CustomRecyclerView
import net.sydelor.app.util.view.Utils

class OptionChooseActivity : CommonAppCompatActivity(), ItemClickSupport.OnItemClickListener {

    /**
     * The current choice, matched to list entries by getIdentifier; null means nothing is
     * selected.
     */
    private var selectedItem: OptionChooseItem? = null
    private lateinit var allItems: List<OptionChooseItem>
    /**
     * The list that click positions index into; it is replaced on each search, so positions follow
     * what is shown.
     */
    private lateinit var filteredItems: MutableList<OptionChooseItem>
    private lateinit var adapter: OptionChooseAdapter
    private lateinit var title: String
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_option_choose)
        getAppComponent().inject(this)
        recyclerView = findViewById(R.id.recycler_view)
        emptyView = findViewById(R.id.empty_view)

        // The caller must put a Serializable list of OptionChooseItem under this key; if the extra
        // is missing, the cast fails.
        allItems = intent.getSerializableExtra(EXTRA_OPTION_CHOOSE_ITEMS) as List<OptionChooseItem>
        filteredItems = allItems.toMutableList()
        title = intent.getStringExtra(EXTRA_OPTION_CHOOSE_TITLE) ?: ""
        // Optional; a missing extra leaves nothing preselected.
        selectedItem = intent.getSerializableExtra(EXTRA_OPTION_CHOOSE_SELECTED_ITEM) as OptionChooseItem?

        setupToolbar()
        configureRecyclerView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.menu_filterable_fragment, menu)
        val searchView = menu?.findItem(R.id.search)?.actionView as SearchView
        searchView.queryHint = getString(R.string.label_filter, title)
        setupSearchViewQueryListener(searchView)
        Utils.hideKeyboardSearchOnDoneButtonClick(this, searchView)
        return true
    }

    override fun onItemClicked(recyclerView: RecyclerView?, position: Int, v: View?) {

        val returnIntent = Intent()

        // Toggle: if the selection has id 5, tapping id 5 returns null to clear it, and tapping id
        // 7 returns that item.
        val selectedOptionChooseItem = if (isSameOptionItem(filteredItems[position])) null else filteredItems[position]
        selectedItem = selectedOptionChooseItem
        // The cast picks the Serializable overload of putExtra and allows null, so every
        // OptionChooseItem implementation must be Serializable.
        returnIntent.putExtra(EXTRA_OPTION_CHOOSE_SELECTED_ITEM, selectedOptionChooseItem as Serializable?)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun setupToolbar() {

        supportActionBar?.title = getString(R.string.select_x, title)
    }

    private fun configureRecyclerView() {

        adapter = OptionChooseAdapter(filteredItems)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setEmptyMessage(getString(R.string.no_x_found, title))

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this)
    }

    private fun setupSearchViewQueryListener(searchView: SearchView) {

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {

                Utils.clearFocusAndHideKeyboard(this@OptionChooseActivity)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {

                onSearchQuery(newText)
                return true
            }
        })
    }

    fun onSearchQuery(queryString: String) {

        val filteredList: MutableList<OptionChooseItem> = ArrayList()

        // An empty query restores the full list; otherwise the match is a case-insensitive
        // substring, so "ab" keeps "Cabin" and drops "Door".
        if (StringUtils.isNotEmpty(queryString)) {

            val filterPattern = queryString.lowercase(Locale.getDefault())

            allItems.filterTo(filteredList) { optionItem ->

                optionItem.getDisplayText().lowercase(Locale.getDefault()).contains(filterPattern)
            }

        } else {

            filteredList.addAll(allItems)
        }

        filteredItems = filteredList
        adapter.addFilteredItems(filteredItems)
    }

    inner class OptionChooseAdapter(list: List<OptionChooseItem>) :
        BaseOptionChooseAdapter<OptionChooseItem>(list) {

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

            val optionChooseItem = getItemByPosition(position)

            val isSameOption = isSameOptionItem(optionChooseItem)

            holder.setCellTitle(optionChooseItem.getDisplayText())
            holder.setSelectionMark(isSameOption)

            if (isSameOption) {

                // Re-points selectedItem at the bound instance with the same identifier, so later
                // comparisons use the list's own object.
                selectedItem = optionChooseItem
            }
        }
    }

    private fun isSameOptionItem(item: OptionChooseItem): Boolean {

        // When selectedItem is null, the left side is null and never equals a Long, so no item
        // matches.
        return selectedItem?.getIdentifier() == item.getIdentifier()
    }

    /**
     * getDisplayText drives both display and filtering; getIdentifier alone decides selection.
     */
    interface OptionChooseItem {

        fun getDisplayText(): String

        fun getIdentifier(): Long
    }

    companion object {

        /**
         * Callers start this activity for a result with these keys and read the selected item back
         * from the returned Intent.
         */
        const val EXTRA_OPTION_CHOOSE_ITEMS = "extra_option_choose_item"
        const val EXTRA_OPTION_CHOOSE_SELECTED_ITEM = "extra_option_choose_selected_item"
        const val EXTRA_OPTION_CHOOSE_TITLE = "extra_option_choose_title"
    }
}
