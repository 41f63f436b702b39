/*
 * Hosts the PRN follow-up flow by reading the record follow-up, start destination, header info and
 * record identifiers from the launching intent, building the navigation graph, and asking
 * PrnFollowupViewModel to load the record. When the loaded medication arrives through
 * medicationState, it is kept for opening the medication details screen and both load flags are
 * cleared. After that, requestFollowupData only reloads once isSubmitNewFollowup is set true
 * again. Taps on the medication header open details only after that medication has loaded.
 */
package net.sydelor.app.mar.ui.followup

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import net.sydelor.app.R
import net.sydelor.app.databinding.MarActivityPrnFollowupBinding
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.medication.details.MedicationDetailsActivity
import net.sydelor.app.mar.util.MarTimeUtils
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo
import net.sydelor.core.network.data.domain.mar.RecordFollowup

class PrnFollowupActivity : MarBaseActivity<PrnFollowupViewModel>() {

    /**
     * Read from the intent before the navigation graph is built, then passed in as the graph's
     * start arguments.
     */
    var recordFollowup: RecordFollowup? = null
    var medication: Medication? = null
    private lateinit var viewBinding: MarActivityPrnFollowupBinding
    var recordId: Long? = null
    var recordVersion: Long? = null
    var tqNumber: Int? = null

    var isSubmitNewFollowup = false
    var isFollowupListLoadAtFirstTime = true
    var medicationType = -1

    override fun getViewModelClazz(): Class<PrnFollowupViewModel> = PrnFollowupViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MarActivityPrnFollowupBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The typed getParcelableExtra overload is used only above TIRAMISU; at or below it, the
        // untyped overload is used.
        recordFollowup = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("mar_record_followup", RecordFollowup::class.java)
        } else {
            intent.getParcelableExtra("mar_record_followup")
        }

        // Must run after recordFollowup is read, because setNavigationGraph forwards it as start
        // arguments; without this extra, the list fragment is the start destination.
        setNavigationGraph(intent.getIntExtra("mar_prn_destination_id", PrnNavDestination.FollowupList.resId))

        val timeStr = intent.getStringExtra("mar_time_str")
        val textStr = intent.getStringExtra("mar_text_str")

        supportActionBar?.run {
            subtitle = MarTimeUtils.getFormattedDateTimeString(
                getString(R.string.delimiter_at), marBundle.marDateInt, timeStr, textStr
            )
        }

        val medicationHeaderInfo: MedicationHeaderInfo? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("mar_medication_header_info", MedicationHeaderInfo::class.java)
        } else {
            intent.getParcelableExtra("mar_medication_header_info")
        }
        // Without header info, no click handlers are attached and the info icon is not made
        // visible here.
        if (medicationHeaderInfo != null) {
            viewBinding.medHeaderInfo.infoIcon.visibility = View.VISIBLE
            // Both handlers pass the current medication, which stays null until medicationState
            // first emits, so early taps do nothing.
            viewBinding.medHeaderInfo.medView.setOnClickListener {
                startMedicationDetailActivity(
                    medication = medication,
                    tqNumber = tqNumber
                )
            }
            MarViewUtils.showMedicationHeaderInfo(
                viewBinding.medHeaderInfo,
                medicationHeaderInfo
            ) {
                startMedicationDetailActivity(medication, tqNumber)
            }
        }

        recordId = intent.getLongExtra("mar_record_id", -1)
        recordVersion = intent.getLongExtra("mar_record_version", -1L)
        tqNumber = intent.getIntExtra("mar_tq_number", -1)
        medicationType = intent.getIntExtra("mar_medication_type", -1)
        viewModel.medicationState.observe(this) {
            medication = it
            isFollowupListLoadAtFirstTime = false
            isSubmitNewFollowup = false
        }
        requestFollowupData()
    }

    /**
     * Loads only on the first pass or after a new follow-up submission; recordId comes from the
     * intent with a default of -1, so the request still goes out with -1 when that extra is
     * absent.
     */
    fun requestFollowupData() {
        recordId?.let {
            if (isFollowupListLoadAtFirstTime || isSubmitNewFollowup) {
                viewModel.requestFollowupData(formId = marBundle.formId, it)
            }
        }
    }

    /**
     * Inflates the follow-up graph and sets the requested start destination before setGraph
     * installs it, so the graph opens there.
     */
    private fun setNavigationGraph(@IdRes prnDestinationResId: Int) {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        with(navController) {
            val graph = navInflater.inflate(R.xml.prn_followup_nav_graph)
            with(graph) {
                setStartDestination(prnDestinationResId)
            }

            // A local copy lets the mutable property be smart-cast to non-null.
            val recordFollowup = recordFollowup
            if (recordFollowup != null) {
                setGraph(graph, bundleOf("mar_record_followup" to recordFollowup))
            } else {
                setGraph(graph, null)
            }
        }
    }

    /**
     * Returns without doing anything when medication is null; otherwise it hands the intent and
     * marBundle to MarViewUtils.startActivityWithMarHeader.
     */
    private fun startMedicationDetailActivity(
        medication: Medication?,
        tqNumber: Int?
    ) {
        if (medication != null) {
            Intent(this, MedicationDetailsActivity::class.java).also {
                it.putExtra("mar_medication", medication)
                it.putExtra("mar_tq_number", tqNumber)
                MarViewUtils.startActivityWithMarHeader(this, it, marBundle)
            }
        }
    }
}
