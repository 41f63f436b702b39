/*
 * Base for the client-detail list fragments: a MarListFragment with item dividers turned off and
 * view holders built from a context alone. It also gives subclasses bindText, which hides a
 * LabeledTextView for a null or empty value and otherwise shows it with the text.
 */
package net.sydelor.app.mar.ui.client.details

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.common.customview.LabeledTextView
import net.sydelor.app.common.customview.ListItemWithLabeledTextView
import net.sydelor.app.mar.ui.common.MarListFragment

abstract class MarClientDetailsFragment<M, VM : ViewModel, VH : RecyclerView.ViewHolder>
    : MarListFragment<M, VM, VH>() {

    /**
     * Only the parent's context is passed on and viewType is ignored, so every row gets the same
     * kind of holder.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): VH =
        getViewHolder(parent.context)

    abstract fun getViewHolder(context: Context): VH

    /**
     * The holder's item view must be a ListItemWithLabeledTextView.
     */
    abstract class ClientDetailViewHolder(itemView: ListItemWithLabeledTextView) :
        RecyclerView.ViewHolder(itemView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /**
         * Turns dividers off for every subclass before the base onViewCreated runs.
         */
        enableItemDivider(false)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns the receiver so calls can chain. For example, bindText("") sets GONE, while
     * bindText("Penicillin") sets VISIBLE and the text, which also brings back a reused view that
     * was hidden before.
     */
    fun LabeledTextView.bindText(
        value: String?
    ): LabeledTextView {
        if (value.isNullOrEmpty()) {
            hide(this)
        } else {
            showText(this, value)
        }
        return this
    }

    private fun hide(textView: LabeledTextView) {
        textView.visibility = View.GONE
    }

    private fun showText(textView: LabeledTextView, value: String?) {
        textView.visibility = View.VISIBLE
        textView.setText(value)
    }
}
