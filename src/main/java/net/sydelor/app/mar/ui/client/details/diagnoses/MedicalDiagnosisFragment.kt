/*
 * Shows a client's medical diagnoses as a list. onViewCreated subscribes the base class's
 * defaultObserver to the view model's result LiveData, then asks it to load the diagnoses for the
 * client id in marBundle. Each list item is a ListItemWithLabeledTextView. ViewHolder adds its
 * labeled rows once, and bindViewHolder fills them for each diagnosis.
 */
package net.sydelor.app.mar.ui.client.details.diagnoses

import android.content.Context
import android.os.Bundle
import android.view.View

import net.sydelor.app.R
import net.sydelor.app.common.customview.LabeledTextView
import net.sydelor.app.common.customview.ListItemWithLabeledTextView
import net.sydelor.app.mar.ui.client.details.MarClientDetailsFragment
import net.sydelor.core.network.data.domain.mar.MedicalDiagnosis

class MedicalDiagnosisFragment
    : MarClientDetailsFragment<MedicalDiagnosis, MedicalDiagnosisViewModel, MedicalDiagnosisFragment.ViewHolder>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not get a second subscription.
        viewModel.diagnosesDataState.observe(viewLifecycleOwner, defaultObserver)
        // This runs on every view creation, so returning to this screen fetches the data again.
        viewModel.retrieveMedicalDiagnoses(marBundle.clientId)
    }

    override fun getViewModelClazz(): Class<MedicalDiagnosisViewModel> {
        return MedicalDiagnosisViewModel::class.java
    }

    override fun getViewHolder(context: Context): ViewHolder {
        return ViewHolder(ListItemWithLabeledTextView(context).apply {
            labelStyleRes = R.style.TextAppearanceMediumBlack
            separator = ListItemWithLabeledTextView.Separator.BOTTOM
            labelOrientation = LabeledTextView.LabelOrientation.VERTICAL
        })
    }

    override fun bindViewHolder(holder: ViewHolder, data: MedicalDiagnosis) {
        holder.codingType.bindText(data.codeType)

        val diagnosisDescription = data.diagnosisDescription

        // With a description, the code and description are joined: code "A1" and description "x"
        // show as "A1 - x". Only a null description shows the code alone; an empty string still
        // gets the " - " suffix.
        holder. diagnosisCode.bindText(
            if (diagnosisDescription == null) {
                data.diagnosisCode
            } else {
                "${data.diagnosisCode} - $diagnosisDescription"
            }
        )

        holder.description.bindText(data.description)
        // A null flag stays null rather than showing as "no".
        holder.dsm5.bindText(data.dsm5.getYesNoStr())
        holder.billable.bindText(data.billable.getYesNoStr())
        holder.diagnosisDate.bindText(data.diagnosisDate)
        holder.diagnosedBy.bindText(data.diagnosedBy)
        holder.createDate.bindText(data.created)
    }

    // Needs the fragment to be attached, because getString reads the fragment's resources.
    private fun Boolean?.getYesNoStr(): String? {
        return this?.let {
            val strId: Int = if (it) R.string.yes else R.string.no
            getString(strId)
        }
    }

    // The rows are added in the order the fields are declared, which sets their order on screen.
    // Only the description row is expandable.
    class ViewHolder(itemView: ListItemWithLabeledTextView) : ClientDetailViewHolder(itemView) {

        val codingType: LabeledTextView = itemView.addItem(R.string.diagnosis_coding_type)
        val diagnosisCode: LabeledTextView = itemView.addItem(R.string.diagnosis_code)
        val description: LabeledTextView = itemView.addExpandableItem(R.string.description)
        val dsm5: LabeledTextView = itemView.addItem(R.string.dsm_5)
        val billable: LabeledTextView = itemView.addItem(R.string.billable)
        val diagnosisDate: LabeledTextView = itemView.addItem(R.string.diagnosis_date)
        val diagnosedBy: LabeledTextView = itemView.addItem(R.string.diagnosed_by)
        /**
         * The item already draws its own bottom separator (set in getViewHolder), so the last row
         * hides its separator to avoid drawing a second line.
         */
        val createDate: LabeledTextView = itemView.addItem(R.string.create_date).apply {
            hideSeparatorBottom()
        }
    }

    companion object {
        fun newInstance(): MedicalDiagnosisFragment {
            return MedicalDiagnosisFragment()
        }
    }
}
