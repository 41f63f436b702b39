/*
 * Shows the details of one MAR record. It reads the record id, follow-up counts and medication
 * types from the launching intent, then asks the view model to load the record. The view model
 * reports back through three observed streams: administered info, follow-up counts and navigation
 * state. The activity turns these into a menu refresh, label updates, screen launches or alerts.
 * Child screens are started through resultLauncher with the MAR header. When one returns OK, the
 * record is reloaded and RESULT_OK is passed on to this screen's own caller.
 */
package net.sydelor.app.mar.ui.record.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import net.sydelor.app.R
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.databinding.MarActivityMedRecordDetailsBinding
import net.sydelor.app.mar.ui.followup.PrnFollowupActivity
import net.sydelor.app.mar.ui.followup.schedule.SchedulePrnFollowupActivity
import net.sydelor.app.mar.ui.record.MarRecordBaseActivity
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditActivity
import net.sydelor.app.mar.ui.record.details.MedRecordDetailsViewModel.AdministeredInfo
import net.sydelor.app.mar.ui.record.details.MedRecordDetailsViewModel.NavigationState
import net.sydelor.app.mar.ui.record.list.ScheduleRecordOption
import net.sydelor.app.mar.ui.record.schedule.SchedulePrnRecordActivity
import net.sydelor.app.mar.util.MarState
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.showRoleBasedAlert
import net.sydelor.core.common.utils.show
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.helper.canSchedulePrnAndFollowup
import net.sydelor.core.network.data.domain.mar.helper.isPrnMedicationType

class MedRecordDetailsActivity : MarRecordBaseActivity<MedRecordDetailsViewModel>() {

    private lateinit var viewBinding: MarActivityMedRecordDetailsBinding

    /**
     * Holds -1 when the intent lacks the extra; it is only forwarded unchanged to the edit screen.
     */
    private var baseMedType = -1

    override fun getViewModelClazz() = MedRecordDetailsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = MarActivityMedRecordDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // -1 marks a missing id, yet it is still passed to requestMarRecord below.
        val recordId = intent.getLongExtra("mar_record_id", -1L)

        // A followupCount of -1 means the caller sent no follow-up counts, so the follow-ups
        // button keeps its layout visibility and no label is set.
        val pendingFollowupCount = intent.getIntExtra("mar_pending_followup_count", -1)
        val followupCount = intent.getIntExtra("mar_followup_count", -1)
        baseMedType = intent.getIntExtra("mar_base_med_type", -1)
        viewModel.medicationType = intent.getIntExtra("mar_medication_type", -1)

        // The PRN scheduling buttons appear only for an unlocked MAR, a PRN medication type and a
        // daily config with PRN scheduling enabled.
        if (shouldShowSchedulePrnFollowupOptions(viewModel.medicationType)) {
            viewBinding.schedulePrnRecordFollowup.show()
        }

        if (followupCount != -1) {
            viewBinding.showFollowups.visibility = View.VISIBLE
            updateFollowupCount(pendingFollowupCount, followupCount)
        }

        // A non-empty slot time means the screen was opened from a scheduled slot, so the title
        // changes to the scheduled-detail text.
        val time = selectedSlotTimeStr
        if (time != null && time.isNotEmpty()) {
            setTitle(R.string.scheduled_detail)
        }

        viewModel.administeredInfoState.observe(this) {
            showAdministeredInfo(it)
        }

        viewModel.followupCountState.observe(this) {
            updateFollowupCount(it.first, it.second)
        }

        // Both screen-launching states are reset to Idle before the screen starts;
        // ShowRoleBasedAlert is not reset, so the alert is shown each time that state is observed.
        viewModel.navigationState.observe(this) { navigation ->
            when (navigation) {
                NavigationState.Idle -> {}

                is NavigationState.ShowEditScreen -> {
                    viewModel.resetNavigationToIdle()
                    startRecordEditActivity(navigation.recordId)
                }

                is NavigationState.ShowRoleBasedAlert -> showRoleBasedAlert(navigation.marState)

                is NavigationState.ShowFollowupListScreen -> {
                    viewModel.resetNavigationToIdle()
                    startFollowupListScreen(navigation)
                }
            }
        }

        registerPrnRecordFollowupsOnClick()
        registerShowFollowupsOnClick()
        requestMarRecord(recordId)
    }

    /**
     * Reloads with the id the view model currently holds; if that id is null, the reload is
     * skipped but RESULT_OK is still set.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.getRecordId()?.let { requestMarRecord(it) }
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // canEditRecord returns a nullable Boolean, and null counts as false, so the edit item is
        // added only on an explicit true.
        return if (viewModel.canEditRecord(marBundle.locked, marBundle.readOnly, marBundle.actionRole) == true) {
            // 111 is the edit menu item
            MenuHelper.addMenuItems(intArrayOf(111), menu, this)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The edit tap does not open a screen directly; the view model decides and answers
            // through navigationState with ShowEditScreen or ShowRoleBasedAlert.
            111 -> viewModel.resolveEditClick(marBundle.locked, marBundle.readOnly, marBundle.actionRole)
        }

        return super.onOptionsItemSelected(item)
    }

    private fun shouldShowSchedulePrnFollowupOptions(medicationType: Int): Boolean {
        // For example, an unlocked MAR with a PRN type but a null dailyMarConfig yields false,
        // because null is not equal to true.
        return !marBundle.locked && (medicationType.isPrnMedicationType()) && marBundle.dailyMarConfig?.prnSchedulingEnabled == true
    }

    private fun updateFollowupCount(pendingFollowupCount: Int, followupCount: Int) {
        // Shows completed over total; with 2 pending out of 5, the text is built from 3 and 5,
        // then wrapped in the followups_x string.
        val filteredPair = String.format(getString(R.string.out_of_count_s), followupCount - pendingFollowupCount, followupCount)
        viewBinding.showFollowups.text = getString(R.string.followups_x, filteredPair)
    }

    private fun registerPrnRecordFollowupsOnClick() {
        // A tap proceeds only when actionRole is non-null and permits scheduling for this
        // medication type; otherwise it falls through to the insufficient-privilege alert. The
        // follow-up button below differs only in the option it passes.
        viewBinding.schedulePrnRecord.setOnClickListener {
            marBundle.actionRole?.let {
                if (it.canSchedulePrnAndFollowup(viewModel.medicationType)) {
                    schedulePrnFromOption(0)
                    return@setOnClickListener
                }
            }
            showRoleBasedAlert(MarState.InsufficientPrivilegeMar)
        }

        viewBinding.schedulePrnFollowup.setOnClickListener {
            marBundle.actionRole?.let {
                if (it.canSchedulePrnAndFollowup(viewModel.medicationType)) {
                    schedulePrnFromOption(1)
                    return@setOnClickListener
                }
            }
            showRoleBasedAlert(MarState.InsufficientPrivilegeMar)
        }
    }

    /**
     * Navigates to [SchedulePrnRecordActivity] or [SchedulePrnFollowupActivity]
     * on the user selection.
     */
    private fun schedulePrnFromOption(@ScheduleRecordOption option: Int) {
        // Option 0 opens PRN record scheduling and option 1 opens PRN follow-up scheduling; any
        // other value throws.
        val intent = when (option) {
            0 -> Intent(this, SchedulePrnRecordActivity::class.java)
            1 -> Intent(this, SchedulePrnFollowupActivity::class.java)
            else -> throw IllegalArgumentException()
        }

        // If no record has loaded yet, each of these extras is put with a null value.
        viewModel.record.apply {
            intent.putExtra("mar_record_id", this?.id)
            intent.putExtra("mar_record_version", this?.version)
            intent.putExtra("administer_date", this?.administerDate)
            intent.putExtra("administer_time", this?.administerTime)
        }

        MarViewUtils.startActivityForResultWithMarHeader(resultLauncher, intent, marBundle)
    }

    private fun registerShowFollowupsOnClick() {
        viewBinding.showFollowups.setOnClickListener {
            viewModel.resolveFollowupButtonClick()
        }
    }

    /**
     * Record id, version, tq number and header info come from the navigation state, while slot
     * time and text come from the base activity.
     */
    private fun startFollowupListScreen(data: NavigationState.ShowFollowupListScreen) {
        val intent = Intent(this, PrnFollowupActivity::class.java)

        intent.putExtra("mar_record_id", data.recordId)
        intent.putExtra("mar_record_version", data.recordVersion)
        intent.putExtra("mar_tq_number", data.tqNumber)
        intent.putExtra("mar_medication_header_info", data.medHeaderInfo)
        intent.putExtra("mar_time_str", selectedSlotTimeStr)
        intent.putExtra("mar_text_str", scheduledSlotText)
        intent.putExtra("mar_medication_type", viewModel.medicationType)

        MarViewUtils.startActivityForResultWithMarHeader(resultLauncher, intent, marBundle)
    }

    /**
     * Requests [MarRecord] information and populate views.
     *
     * @param recordId for which [MarRecord] information required.
     */
    private fun requestMarRecord(recordId: Long) {
        // The form id comes from marBundle; results arrive asynchronously through the observers
        // registered in onCreate.
        viewModel.requestMarRecord(
            formId = marBundle.formId,
            recordId = recordId
        )
    }

    private fun showAdministeredInfo(admInfo: AdministeredInfo) {
        // Only a non-null canEdit triggers a rebuild, which makes onCreateOptionsMenu evaluate
        // canEditRecord again.
        admInfo.canEdit?.let { invalidateOptionsMenu() }
    }

    /**
     * Navigates to [MedRecordAddEditActivity] for edit.
     */
    private fun startRecordEditActivity(recordId: Long) {
        val intent = Intent(this, MedRecordAddEditActivity::class.java)

        intent.putExtra("mar_record_id", recordId)
        intent.putExtra("mar_base_med_type", baseMedType)
        intent.putExtra("mar_medication_type", viewModel.medicationType)
        // Sent as false so the add/edit screen treats this launch as editing an existing record
        // rather than adding one.
        intent.putExtra("mar_is_new_record", false)
        intent.putExtra("mar_time_str", selectedSlotTimeStr)
        intent.putExtra("mar_text_str", scheduledSlotText)

        MarViewUtils.startActivityForResultWithMarHeader(resultLauncher, intent, marBundle)
    }
}
