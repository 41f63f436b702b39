/*
 * Base screen for recording a MAR entry. It reads the slot time and scheduled text from the
 * launching intent and shows them with the bundle's MAR date as the toolbar subtitle. It then
 * observes three view model LiveData streams. Header info fills an optional medication header.
 * Record info fills labeled fields. A navigation state opens medication details, passing the same
 * slot extras on.
 */
package net.sydelor.app.mar.ui.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import net.sydelor.app.R
import net.sydelor.app.common.customview.LabeledTextView
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.databinding.MarMedicationViewBinding
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.medication.details.MedicationDetailsActivity
import net.sydelor.app.mar.util.MarTimeUtils
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo

abstract class MarRecordBaseActivity<VM : MarRecordBaseViewModel> : MarBaseActivity<VM>() {

    protected var selectedSlotTimeStr: String? = null
    protected var scheduledSlotText: String? = null
    /**
     * Resolved once on first use; a layout without med_header_info leaves this null, so the header
     * callbacks do nothing.
     */
    private val medHeaderInfoView: MarMedicationViewBinding? by lazy {
        findViewById<View?>(R.id.med_header_info)?.let { MarMedicationViewBinding.bind(it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Either extra may be null; both are passed to the formatter and later forwarded unchanged
        // to the details screen.
        selectedSlotTimeStr = intent.getStringExtra("mar_time_str")
        scheduledSlotText = intent.getStringExtra("mar_text_str")

        supportActionBar?.apply {
            val separator: String = getString(R.string.delimiter_at)
            val combinedAt = MarTimeUtils.getFormattedDateTimeString(
                separator,
                marBundle.marDateInt,
                selectedSlotTimeStr,
                scheduledSlotText
            )
            subtitle = combinedAt
        }

        setupToolbar()
        observeMedHeaderInfo()
        observeRecordInfo()
        observeMedDetailsScreen()
    }

    private fun observeMedDetailsScreen() {
        viewModel.showMedDetailsScreen.observe(this) { action ->
            when (action) {
                MarRecordBaseViewModel.MedDetailsNavigationState.Idle -> {}
                is MarRecordBaseViewModel.MedDetailsNavigationState.MedDetailsScreen -> {
                    // Resetting to Idle before navigating stops LiveData from re-delivering the
                    // same action and reopening details when this screen observes again.
                    viewModel.resetMedDetailsNavigationToIdle()
                    startMedicationDetailActivity(action.medication, action.tqNumber)
                }
            }
        }
    }

    private fun observeRecordInfo() {
        viewModel.recordInfoState.observe(this) { showRecordInfo(it) }
    }

    private fun observeMedHeaderInfo() {
        viewModel.medHeaderInfoState.observe(this, object : DefaultObserver<MedicationHeaderInfo>(viewModel, this) {
            override fun onSuccess(data: MedicationHeaderInfo) {
                medHeaderInfoView?.let {
                    MarViewUtils.showMedicationHeaderInfo(it, data) { viewModel.resolveMedicationDetailClick() }
                    // The info icon appears only after header data loads successfully.
                    it.infoIcon.visibility = View.VISIBLE

                    registerOnclick()
                }
            }
        })
    }

    /**
     * Each field is updated only when its value is non-null, so a null leaves the field as it was
     * and its error stays.
     */
    open fun showRecordInfo(recordInfo: MarRecordBaseViewModel.RecordInfo) {
        recordInfo.administeredAt?.let {
            findViewById<LabeledTextView>(R.id.administered_at)?.apply {
                text = it
                labelView.clearErrorMessage()
            }
        }

        // The row is gated on the user id but shows the name; the id is kept as a view tag under
        // mar_administered_by_id.
        recordInfo.selectedUserId?.let {
            findViewById<LabeledTextView>(R.id.administered_by)?.apply {
                text = recordInfo.administeredByName
                labelView.clearErrorMessage()
                setTag(R.id.mar_administered_by_id, it)
            }
        }

        recordInfo.comments?.let {
            findViewById<LabeledTextView>(R.id.comments)?.apply {
                text = it
                labelView.clearErrorMessage()
            }
            // Comments are mirrored into the edit text as well as the labeled view.
            findViewById<EditText>(R.id.comments_edit_text)?.let { editText ->
                editText.setText(it)
            }
        }

        recordInfo.recordType?.let {
            findViewById<LabeledTextView>(R.id.record_type)?.apply {
                text = it
                labelView.clearErrorMessage()
            }
        }
    }


    /**
     * setOnClickListener replaces any earlier listener, so repeated header loads do not stack
     * click handlers.
     */
    fun registerOnclick() {
        medHeaderInfoView?.medView?.setOnClickListener {
            viewModel.resolveMedicationDetailClick()
        }
    }


    private fun startMedicationDetailActivity(medication: Medication, tqNumber: Int) {
        val intent = Intent(this, MedicationDetailsActivity::class.java).apply {
            putExtra("mar_medication", medication)
            putExtra("mar_tq_number", tqNumber)
            putExtra("mar_time_str", selectedSlotTimeStr)
            putExtra("mar_text_str", scheduledSlotText)
        }
        MarViewUtils.startActivityWithMarHeader(this, intent, marBundle)
    }

    /**
     * Clears error message from TextView.
     */
    protected fun TextView.clearErrorMessage() {
        // Setting error to null removes the TextView's error indicator.
        error = null
    }
}
