/*
 * Shows a client's medical contacts as a list. After the view is created, it observes
 * contactsDataState with the base class's defaultObserver and requests the contacts for
 * marBundle.clientId. Each ViewHolder from getViewHolder is filled from one MedicalContact by
 * bindViewHolder, which writes name, organization, speciality and phone.
 */
package net.sydelor.app.mar.ui.client.details.contacts

import android.content.Context
import android.os.Bundle
import android.view.View

import net.sydelor.app.R
import net.sydelor.app.common.customview.ListItemWithLabeledTextView
import net.sydelor.app.mar.ui.client.details.MarClientDetailsFragment
import net.sydelor.core.network.data.domain.mar.MedicalContact

class MedicalContactsFragment : MarClientDetailsFragment<MedicalContact,
        MedicalContactsViewModel, MedicalContactsFragment.ViewHolder>() {

    companion object {
        fun newInstance(): MedicalContactsFragment {
            return MedicalContactsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner drops it when the view is destroyed.
        viewModel.contactsDataState.observe(viewLifecycleOwner, defaultObserver)
        // This is called on every view creation, so returning to this screen triggers a fresh
        // load.
        viewModel.retrieveMedicalContacts(marBundle.clientId)
    }

    override fun getViewModelClazz(): Class<MedicalContactsViewModel> {
        return MedicalContactsViewModel::class.java
    }

    override fun getViewHolder(context: Context): ViewHolder {
        return ViewHolder(ListItemWithLabeledTextView(context)
                .apply { separator = ListItemWithLabeledTextView.Separator.TOP })
    }

    /**
     * Binds the four fields and clears one top separator. A non-empty name clears it on the name
     * row, and a null or empty name clears it on the organization row instead.
     */
    override fun bindViewHolder(holder: ViewHolder, data: MedicalContact) {
        holder.apply {
            name.bindText(data.name)
            organization.bindText(data.organizationName)
            speciality.bindText(data.speciality)
            phone.bindText(data.phone)

            // The first shown row carries no top separator
            if (data.name.isNullOrEmpty().not()) name.hideSeparatorTop() else organization.hideSeparatorTop()
        }
    }

    class ViewHolder(itemView: ListItemWithLabeledTextView) : ClientDetailViewHolder(itemView) {
        /**
         * These initializers run in the constructor, so every row exists before bindViewHolder
         * uses it.
         */
        val name = itemView.addItem(R.string.name)
        val organization = itemView.addItem(R.string.organization)
        val speciality = itemView.addItem(R.string.speciality)
        val phone = itemView.addItem(R.string.phone)
    }
}
