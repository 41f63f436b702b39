/*
 * Shows the PRN followups for a PrnFollowupActivity host as a list split by pending and completed
 * headers, and sends taps to the add or details screen. Rows come from the activity-scoped
 * PrnFollowupViewModel's followupDataState: a success feeds updateList, and a failure feeds an
 * empty list. The activity holds shared state. Its recordFollowup field tells the add screen which
 * pending record, if any, is being completed, and its isSubmitNewFollowup flag makes a newly
 * created view fetch the data again. Role checks on the fragment's marBundle decide whether the
 * add control is shown and whether a pending row can be opened.
 */
package net.sydelor.app.mar.ui.followup.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.databinding.MarFragmentPrnFollowupListBinding
import net.sydelor.app.databinding.MarMedFollowupListHeaderBinding
import net.sydelor.app.databinding.MarMedFollowupListItemBinding
import net.sydelor.app.mar.ui.common.MarListFragment
import net.sydelor.app.mar.ui.followup.FollowupItem
import net.sydelor.app.mar.ui.followup.PrnFollowupActivity
import net.sydelor.app.mar.ui.followup.PrnFollowupViewModel
import net.sydelor.app.mar.util.MarState
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.showRoleBasedAlert
import net.sydelor.app.mar.util.validateRoleToAddFollowup
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.isFutureDate
import net.sydelor.core.network.helper.error.ErrorDetails

class PrnFollowupListFragment : MarListFragment<FollowupItem, PrnFollowupViewModel, RecyclerView.ViewHolder>() {

    /**
     * The cast runs lazily on first use, so a host other than PrnFollowupActivity throws
     * ClassCastException at that point.
     */
    private val followupActivity: PrnFollowupActivity by lazy { activity as PrnFollowupActivity }

    /**
     * The view model is scoped to the activity, so every fragment in the same activity shares this
     * instance and its followupDataState.
     */
    private val prnFollowupViewModel: PrnFollowupViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MarFragmentPrnFollowupListBinding.inflate(inflater, container, false)
        viewBinding = binding.listSection
        followupActivity.title = getString(R.string.followups)
        followupActivity.setupToolbar()
        val marBundle = this.marBundle
        with(binding.addNewFollowup) {
            // This short check ignores dates. A null actionRole leaves marState null, which is not
            // ValidatedMar, so the add control is hidden.
            val marState = marBundle.actionRole?.let { actionRole ->
                actionRole.validateRoleToAddFollowup(
                    marBundle.locked,
                    marBundle.readOnly,
                    followupActivity.medicationType
                )
            }
            if (marState == MarState.ValidatedMar) show() else hide()
        }
        with(binding.addNewFollowup) {
            setOnClickListener {
                // The field is cleared so the add screen starts a new followup rather than
                // completing a record left over from tapping a pending row.
                followupActivity.recordFollowup = null
                findNavController().navigate(R.id.action_prnFollowupListFragment_to_prnFollowupAddFragment)
            }
        }
        // Header rows do nothing. A pending record opens the add screen after the date and role
        // checks pass, and a completed record opens the details screen with the record as its
        // argument.
        onClickListenerItemView { item, _, _ ->
            if (item is FollowupItem.Record) {
                val navDirection = if (item.isPending) {
                    // This is assigned before the checks below, so it still holds this record when
                    // a check stops the navigation.
                    followupActivity.recordFollowup = item.recordFollowup
                    val dailyConfig = marBundle

                    // A followup dated after today in the configured time zone is refused with an
                    // error dialog and no navigation.
                    if (item.recordFollowup.isFutureDate(dailyConfig.justNowTodayInt)) {
                        val message =
                            getString(R.string.future_date_for_timezone_x, dailyConfig.timeZone)
                        MarViewUtils.showErrorDialog(followupActivity, message)

                        return@onClickListenerItemView
                    }

                    // The full check also weighs the followup date, its schedule time, the time
                    // zone and the daily MAR config. A missing actionRole counts as
                    // InsufficientPrivilegeMar, so the alert below is shown.
                    val marState = dailyConfig.actionRole?.let { actionRole ->
                        actionRole.validateRoleToAddFollowup(
                            dailyConfig.locked,
                            dailyConfig.readOnly,
                            item.recordFollowup.followupDateInt,
                            dailyConfig.justNowTodayInt,
                            item.recordFollowup.scheduleTime,
                            dailyConfig.timeZone,
                            dailyConfig.dailyMarConfig,
                            followupActivity.medicationType
                        )
                    } ?: MarState.InsufficientPrivilegeMar
                    if (marState != MarState.ValidatedMar) {
                        followupActivity.showRoleBasedAlert(marState, true)
                        return@onClickListenerItemView
                    }

                    // No argument is passed here, so the record reaches the add screen only
                    // through followupActivity.recordFollowup.
                    PrnFollowupListFragmentDirections.actionPrnFollowupListFragmentToPrnFollowupAddFragment()
                } else {
                    PrnFollowupListFragmentDirections.actionPrnFollowupListFragmentToPrnFollowupDetailsFragment(
                        item.recordFollowup
                    )
                }

                findNavController().navigate(navDirection)
            }
        }

        prnFollowupViewModel.followupDataState.observe(
            viewLifecycleOwner,
            object : DefaultObserver<List<FollowupItem>>(viewModel, followupActivity) {
                override fun onSuccess(data: List<FollowupItem>) {
                    updateList(data)
                }

                // After the base handling, the list is emptied so rows from an earlier load do not
                // stay on screen beside the error.
                override fun onFailure(errorDetails: ErrorDetails) {
                    super.onFailure(errorDetails)
                    updateList(listOf())
                }
            }
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is fetched again only when the activity's flag is set. Otherwise the list shows
        // whatever followupDataState already holds.
        if (followupActivity.isSubmitNewFollowup) {
            followupActivity.requestFollowupData()
        }
    }

    override fun getViewModelClazz(): Class<PrnFollowupViewModel> {
        return PrnFollowupViewModel::class.java
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a section header, everything else a followup record
        return when (viewType) {
            0 -> HeaderViewHolder.from(parent)
            else -> RecordViewHolder.from(parent)
        }
    }

    /**
     * Each cast relies on itemViewType and getViewHolder pairing the item with its holder type. A
     * mismatch throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: FollowupItem) {
        when (data) {
            is FollowupItem.Header -> (holder as HeaderViewHolder).bind(data.isPending)
            is FollowupItem.Record -> (holder as RecordViewHolder).bind(data.recordFollowup)
        }
    }

    /**
     * The item reports its own viewType, and getViewHolder turns only 0 into a HeaderViewHolder.
     */
    override fun itemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    class HeaderViewHolder(private val viewBinding: MarMedFollowupListHeaderBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        companion object {
            fun from(parent: ViewGroup): HeaderViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val viewBinding =
                    MarMedFollowupListHeaderBinding.inflate(inflater, parent, false)

                return HeaderViewHolder(viewBinding)
            }
        }

        fun bind(isPending: Boolean) {
            val title = if (isPending) {
                R.string.pending_followups
            } else {
                R.string.completed_followups
            }

            viewBinding.title.setText(title)
        }
    }

    class RecordViewHolder(private val viewBinding: MarMedFollowupListItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        companion object {
            fun from(parent: ViewGroup): RecordViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val viewBinding =
                    MarMedFollowupListItemBinding.inflate(inflater, parent, false)

                return RecordViewHolder(viewBinding)
            }
        }

        /**
         * A pending row shows only its scheduled date and time as the title. A completed row shows
         * who did the followup as the title, the actual date and time as the subtitle, and the
         * comment. Both branches set the visibility explicitly because a recycled holder may last
         * have shown the other kind of row.
         */
        fun bind(item: RecordFollowup) = with(viewBinding) {
            val titleText = if (item.isPending) {
                subtitle.remove()
                comment.remove()

                formattedDateTime(item.followupDate, item.scheduleTime)
            } else {
                subtitle.show()
                comment.show()
                subtitle.text = formattedDateTime(item.followupDate, item.followupTime)

                item.followupByName
            }

            title.text = titleText
            // The comment text is set in both branches, even though a pending row's comment view
            // has been removed.
            comment.text = item.comments
        }

        /**
         * This returns null when there is no date. The date is read as MM/dd/yyyy and written as
         * dd MMM within the current year, else as MMM dd, yyyy, and a non-null time T is appended
         * after a comma. For example, a current-year date with time 10:30 comes out in the form dd
         * MMM, 10:30.
         */
        private fun formattedDateTime(dateStr: String?, timeStr: String?): String? {
            dateStr ?: return null
            val outputFormat =
                if (LocalDateTimeUtils.isThisYear(dateStr)) "dd MMM" else "MMM dd, yyyy"

            val dateText =
                LocalDateTimeUtils.convertDateFormat(
                    dateStr,
                    "MM/dd/yyyy",
                    outputFormat
                )

            return timeStr?.let {
                "$dateText, $it"
            } ?: dateText
        }
    }
}
