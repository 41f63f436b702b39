/*
 * Shows one medication's details from the launching intent. The screen reads the medication, a
 * number and two subtitle strings from extras, passes the first two to the view model, and renders
 * each MedicationDetailsInfo it publishes into the header, rebuilt labeled rows, purpose, timings
 * and comments. Tapping a loaded header image sends the bitmap through the view model, whose
 * showLargeImage flag makes this screen open the image viewer. The drug count button opens the
 * drug count list for this form and client.
 */
package net.sydelor.app.mar.ui.medication.details

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import net.sydelor.app.R
import net.sydelor.app.common.activity.ImageViewerActivity
import net.sydelor.app.common.customview.LabeledTextView
import net.sydelor.app.databinding.MarActivityMedicationDetailsBinding
import net.sydelor.app.mar.MarModule
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.util.MarTimeUtils
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.navigation.util.ActivityUtils
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationDetailsInfo
import net.sydelor.core.preferences.SharedPrefsUtils

class MedicationDetailsActivity : MarBaseActivity<MedicationDetailsViewModel>() {

    private lateinit var viewBinding: MarActivityMedicationDetailsBinding

    override fun getViewModelClazz(): Class<MedicationDetailsViewModel> {
        return MedicationDetailsViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MarActivityMedicationDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Fails with IllegalArgumentException when the extra is missing, since every later step
        // needs a medication; the class-typed overload is used only on SDK levels above TIRAMISU.
        val medication = requireNotNull(
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("mar_medication", Medication::class.java)
            } else {
                intent.getParcelableExtra<Medication>("mar_medication")
            }
        )

        // -1 is the default when the extra is absent and is handed as is to the view model, which
        // looks up the matching entry with findTq.
        val tqNumber = intent.getIntExtra("mar_tq_number", -1)

        val time = intent.getStringExtra("mar_time_str")
        val textForNoMeds = intent.getStringExtra("mar_text_str")

        supportActionBar?.let {
            it.subtitle = MarTimeUtils.getFormattedDateTimeString(
                getString(R.string.delimiter_at),
                marBundle.marDateInt,
                time,
                textForNoMeds
            )
        }

        setupToolbar()
        viewModel.medDetailsInfoState.observe(this) {
            showMedicationDetailsInfo(it)
        }
        viewModel.showLargeImage.observe(this) { show ->
            // Reset once consumed, so a recreated activity is not handed the request again.
            if (show) {
                viewModel.showLargeImage.value = false
                startImageViewerActivity()
            }
        }
        // Called after both observers are attached; the details are posted, so the first render
        // arrives on a later main-thread pass.
        viewModel.init(medication, tqNumber)

        // A null role, or one whose canAddDrugCount is not true, counts as not allowed, so the
        // button is removed.
        updateDrugCount(isDrugCountEnabled = medication.drugCountEnabled && marBundle.actionRole?.canAddDrugCount == true)

        viewBinding.drugCount.setOnClickListener {
            // The client label is name, comma, ID number and a trailing space, e.g. name X with
            // number 12 gives "X, 12 ".
            val drugCountIntent = MarModule.getDrugCountListIntent(
                this@MedicationDetailsActivity,
                SharedPrefsUtils(this@MedicationDetailsActivity),
                marBundle.formId,
                marBundle.clientName + ", " + marBundle.clientIdNumber + " ",
                medication
            )
            ActivityUtils.startActivity(this@MedicationDetailsActivity, drugCountIntent)
        }
    }

    private fun updateDrugCount(isDrugCountEnabled: Boolean) {
        if (isDrugCountEnabled) {
            viewBinding.drugCount.show()
        } else {
            viewBinding.drugCount.remove()
        }
    }

    private fun startImageViewerActivity() {
        startActivity(
            Intent(
                this@MedicationDetailsActivity,
                ImageViewerActivity::class.java
            )
        )
    }

    private fun showMedicationDetailsInfo(medDetailsInfo: MedicationDetailsInfo) {
        // The callback gets the header's image load status: on SUCCESS the bitmap shown in the
        // header image goes to the view model, which stores it and flips showLargeImage, and a
        // null drawable is skipped; on FAILED an OK dialog says no image is available.
        MarViewUtils.showMedicationHeaderInfo(viewBinding.medHeaderInfo, medDetailsInfo.headerInfo) {
            when (it) {
                MarViewUtils.ImageLoadStatus.SUCCESS -> {
                    (viewBinding.medHeaderInfo.medicationImage.drawable as BitmapDrawable?)?.let { drawable ->
                        viewModel.resolveMedicationImageClick(drawable.bitmap)
                    }
                }
                MarViewUtils.ImageLoadStatus.FAILED -> DialogBuilder.buildOkDialog(this@MedicationDetailsActivity, R.string.no_image_available_for_drug).show()
            }
        }

        viewBinding.primaryFields.removeAllViews()
        medDetailsInfo.primaryFields.forEach {
            val labeledTextView = LabeledTextView(this)

            // Every row except the last gets a bottom separator; pairs are compared by value, so
            // an earlier row equal to the last pair also goes without one.
            if (it != medDetailsInfo.primaryFields.last()) {
                labeledTextView.showSeparatorBottom()
            }

            // setPadding takes pixels, so this is 16 px above and below at any screen density.
            labeledTextView.textView.setPadding(0, 16, 0, 16)

            labeledTextView.setLabel(getString(it.first))
            labeledTextView.setText(it.second)

            // The container is cleared before rows are appended, so a second call replaces the
            // rows.
            viewBinding.primaryFields.addView(labeledTextView)
        }

        viewBinding.purpose.setText(medDetailsInfo.purpose)
        viewBinding.purpose.setTextColor(ThemeUtils.getThemeAttrColor(this, R.attr.colorOnSurface))

        with(MarViewUtils) { viewBinding.timingsAndSchedulesHolder.populateTQValueAndInstructions(medDetailsInfo.medicationTqs) }

        viewBinding.comments.setText(medDetailsInfo.comments)
        viewBinding.comments.setTextColor(ThemeUtils.getThemeAttrColor(this, R.attr.colorOnSurface))
    }
}
