/*
 * Shows one PRN follow-up record read-only. onCreateView inflates the binding and has the host
 * activity set the title and toolbar. onViewCreated then copies the record from the arguments into
 * the text views, which relies on the binding assigned earlier.
 */
package net.sydelor.app.mar.ui.followup.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import net.sydelor.app.R
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.databinding.MarFragmentPrnFollowupDetailsBinding
import net.sydelor.app.mar.ui.MarBaseFragment
import net.sydelor.app.mar.ui.followup.PrnFollowupActivity
import net.sydelor.core.network.data.domain.mar.RecordFollowup

/**
 * Fragment class for displaying details of a PRN follow-up record.
 */
class PrnFollowupDetailsFragment : MarBaseFragment<BaseViewModel>() {

    private lateinit var viewBinding: MarFragmentPrnFollowupDetailsBinding
    /**
     * The cast happens lazily, on first use in onCreateView. Hosting this fragment in any other
     * activity makes it throw ClassCastException.
     */
    private val followupActivity by lazy { activity as PrnFollowupActivity }
    /**
     * Reading args without an arguments bundle throws, so getFollowupFromArgs checks arguments
     * first.
     */
    private val args: PrnFollowupDetailsFragmentArgs by navArgs()

    override fun getViewModelClazz(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding =
            MarFragmentPrnFollowupDetailsBinding.inflate(inflater, container, false)
        followupActivity.setTitle(getString(R.string.followup_details))
        followupActivity.setupToolbar()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no record is found, nothing is bound and the views keep their layout defaults.
        getFollowupFromArgs()?.let { followup ->
            viewBinding.followupOn.text = "${followup.followupDate} ${followup.followupTime}"
            viewBinding.followupBy.text = followup.followupByName
            viewBinding.recordedBy.text = followup.recordedByName
            viewBinding.recordedOn.text = followup.recordDate
            viewBinding.comments.text = followup.comments
        }
    }

    private fun getFollowupFromArgs(): RecordFollowup? {
        // Prefers the navigation argument under key followup. It falls back to a Parcelable under
        // mar_record_followup only when that argument is null, and returns null when there are no
        // arguments.
        return (if (arguments != null) args.followup else null) ?: arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // The class-typed overload is used only above TIRAMISU. At that level and below,
                // the deprecated untyped call runs.
                bundle.getParcelable("mar_record_followup", RecordFollowup::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("mar_record_followup")
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so it shows nothing unless arguments are set
         * before onViewCreated.
         */
        fun newInstance(): PrnFollowupDetailsFragment =
            PrnFollowupDetailsFragment()
    }
}
