/*
 * Base fragment that shows a list of M in a RecyclerView from the ListBinding layout, while
 * subclasses supply view holder creation, binding and view types. onCreateView inflates the
 * binding and onViewCreated attaches the internal adapter to the recycler view. Data then arrives
 * through defaultObserver or updateList, which hands the list, the recycler view and the empty
 * view to the adapter. viewBinding is lateinit, so enableItemDivider, updateList and
 * onClickListenerItemView must run after onCreateView has set it.
 */
package net.sydelor.app.mar.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.common.util.view.ItemClickSupport
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.databinding.ListBinding
import net.sydelor.app.mar.ui.MarBaseFragment
import net.sydelor.app.util.view.adapter.BasicListAdapter
import net.sydelor.core.analytics.Logger
import net.sydelor.core.network.helper.error.ErrorDetails

abstract class MarListFragment<M, VM : ViewModel, VH : RecyclerView.ViewHolder> : MarBaseFragment<VM>() {

    lateinit var viewBinding: ListBinding

    private val log: Logger = Logger.getLogger(MarListFragment::class.java)

    /**
     * The adapter starts with an empty list and forwards view holder creation, binding and view
     * type lookup to the abstract and open hooks below, so subclasses never touch the adapter
     * itself.
     */
    private val adapter: BasicListAdapter<M, VH> =
        object : BasicListAdapter<M, VH>(emptyList()) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                return getViewHolder(parent, viewType)
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                // The adapter resolves the item at the bound position before handing it to
                // bindViewHolder, so subclasses receive the item rather than an index.
                bindViewHolder(holder, getItem(position))
            }

            override fun getItemViewType(position: Int): Int {
                return itemViewType(position)
            }
        }

    /**
     * Looks up by adapter position, so it reads whatever list the last updateList call supplied.
     */
    fun getItem(position: Int): M {
        return adapter.getItem(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = ListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.recyclerView.apply {
            enableEmptyView(false)
            setAdapter(this@MarListFragment.adapter)
        }
    }

    /**
     * The getter builds a new observer each time it is read, and it casts viewModel to
     * BaseViewModel and activity to AppCompatActivity when it does.
     */
    val defaultObserver: DefaultObserver<List<M>>
        get() = object : DefaultObserver<List<M>>(viewModel as BaseViewModel, activity as AppCompatActivity) {

            override fun onSuccess(data: List<M>) {
                log.debug("List onSuccess. listSize={}", data.size)
                updateList(data)
            }

            override fun onFailure(errorDetails: ErrorDetails) {
                super.onFailure(errorDetails)
                log.debug("List onFailure")
                // After the base failure handling runs, the list is replaced with an empty one, so
                // rows from an earlier success do not stay on screen.
                updateList(emptyList())
            }
        }

    fun enableItemDivider(enable: Boolean) {
        viewBinding.recyclerView.enableDivider(enable)
    }

    open fun updateList(list: List<M>) {
        adapter.updateList(list, viewBinding.recyclerView, viewBinding.emptyView)
    }

    open fun onClickListenerItemView(callback: (item: M, position: Int, view: View) -> Unit) {
        // The clicked item is read from the adapter at the reported position and passed to the
        // callback along with the position and the item view.
        ItemClickSupport.addTo(viewBinding.recyclerView).setOnItemClickListener { _, position, view ->
            val item = adapter.getItem(position)
            callback(item, position, view!!)
        }
    }

    /**
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     */
    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position.
     * @param data The data chosen to bind the ViewHolder
     */
    abstract fun bindViewHolder(holder: VH, data: M)

    /**
     * Returns 0 for every position, so there is a single view type unless a subclass overrides
     * this.
     */
    open fun itemViewType(position: Int) = 0
}
