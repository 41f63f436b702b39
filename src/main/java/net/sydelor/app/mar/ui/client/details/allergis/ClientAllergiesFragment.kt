/*
 * Shows a client's allergies as a list. Once the view exists, it observes the view model's allergy
 * state with the base class's defaultObserver and asks the view model to load allergies for the
 * client id in marBundle. Each ViewHolder from getViewHolder is filled from one ClientAllergy by
 * bindViewHolder.
 */
package net.sydelor.app.mar.ui.client.details.allergis

import android.content.Context
import android.os.Bundle
import android.view.View

import net.sydelor.app.R
import net.sydelor.app.common.customview.ListItemWithLabeledTextView
import net.sydelor.app.mar.ui.client.details.MarClientDetailsFragment
import net.sydelor.core.network.data.domain.mar.ClientAllergy

class ClientAllergiesFragment :
    MarClientDetailsFragment<ClientAllergy, ClientAllergiesViewModel, ClientAllergiesFragment.ViewHolder>() {

    companion object {
        fun newInstance(): ClientAllergiesFragment {
            return ClientAllergiesFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, even though the fragment itself lives on.
        viewModel.allergiesDataState.observe(viewLifecycleOwner, defaultObserver)

        // This runs on every view creation, so a recreated view fetches the allergies again.
        viewModel.retrieveAllergies(marBundle.clientId)
    }

    override fun getViewModelClazz(): Class<ClientAllergiesViewModel> {
        return ClientAllergiesViewModel::class.java
    }

    override fun getViewHolder(context: Context): ViewHolder {
        // The TOP separator is set once per item view here; bindViewHolder then removes it from a
        // single row.
        return ViewHolder(ListItemWithLabeledTextView(context)
                .apply { separator = ListItemWithLabeledTextView.Separator.TOP })
    }

    /**
     * Binds the three fields and picks the row that loses its top separator. A code of "A1" hides
     * it on the code row, while a null or empty code hides it on the name row.
     */
    override fun bindViewHolder(holder: ViewHolder, data: ClientAllergy) {
        holder.apply {
            code.bindText(data.code)
            name.bindText(data.name)
            identificationDate.bindText(data.identificationDate)

            // The first shown row carries no top separator
            if (data.code.isNullOrEmpty().not()) code.hideSeparatorTop() else name.hideSeparatorTop()
        }
    }

    class ViewHolder(itemView: ListItemWithLabeledTextView) : ClientDetailViewHolder(itemView) {
        /**
         * Property initializers run in the constructor, so all three rows exist before any bind.
         */
        val code = itemView.addItem(R.string.code)
        val name = itemView.addItem(R.string.name)
        val identificationDate = itemView.addItem(R.string.identification_date)
    }
}
