package net.sydelor.app.mar.util

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import net.sydelor.app.R
import net.sydelor.app.databinding.MarMedicationViewBinding
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.MarBaseActivity.MarBundle
import net.sydelor.app.util.StringUtils
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.app.util.view.dialog.SydelorDialogFragment
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo
import net.sydelor.core.network.data.domain.mar.MedicationTimingQuantity
import net.sydelor.core.network.data.domain.mar.MedicationTq
import net.sydelor.core.network.data.domain.mar.helper.getMedicationDetails
import net.sydelor.core.network.data.domain.mar.helper.medicationTypeName
import net.sydelor.core.network.helper.UrlResolver

object MarViewUtils {

    /**
     * Builds an explicit Intent for clazz, then delegates to the Intent overload.
     */
    fun startActivityWithMarHeader(
        context: Context,
        clazz: Class<*>,
        marBundle: MarBundle,
    ) {
        startActivityWithMarHeader(context, Intent(context, clazz), marBundle)
    }

    fun startActivityWithMarHeader(
        context: Context,
        intent: Intent,
        marBundle: MarBundle,
    ) {
        intent.putExtra(EXTRA_MAR_HEADER_INFO, marBundle)
        context.startActivity(intent)
    }

    fun startActivityForResultWithMarHeader(
        resultLauncher: ActivityResultLauncher<Intent>,
        intent: Intent,
        marBundle: MarBundle,
    ) {
        intent.putExtra(EXTRA_MAR_HEADER_INFO, marBundle)
        resultLauncher.launch(intent)
    }

    fun startRecordActivity(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent>,
        baseMedType: Int,
        medicationType: Int,
        recordId: Long?,
        isScheduledEntry: Boolean = false,
        medicationId: Int? = null,
        tqNumber: Int? = null,
        selectedSlotTimeStr: String?,
        scheduledSlotText: String?,
        marBundle: MarBundle,
        clazz: Class<out MarBaseActivity<*>>,
        availableRowNumbers: ArrayList<Int>? = null,
        pendingFollowupCount: Int? = null,
        followupCount: Int? = null,
    ) {
        val i = Intent(context, clazz)
        // Nullable values are put even when null, so the key is still present in the extras.
        i.putExtra(EXTRA_MAR_RECORD_ID, recordId)
        i.putExtra(EXTRA_MAR_MEDICATION_ID, medicationId)
        i.putExtra(EXTRA_MAR_TIME_STR, selectedSlotTimeStr)
        i.putExtra(EXTRA_MAR_TEXT, scheduledSlotText)
        i.putExtra(EXTRA_MAR_BASE_MED_TYPE, baseMedType)
        i.putExtra(EXTRA_MAR_MEDICATION_TYPE, medicationType)
        i.putExtra(EXTRA_MAR_TQ_NUMBER, tqNumber)
        // Only base type 1 carries the scheduled-entry and follow-up extras, and only type 2
        // carries row numbers. Any other type gets neither.
        if (baseMedType == 1) {
            i.putExtra(EXTRA_MAR_IS_SCHEDULED_ENTRY, isScheduledEntry)
            i.putExtra(EXTRA_MAR_PENDING_FOLLOWUP_COUNT, pendingFollowupCount)
            i.putExtra(EXTRA_MAR_FOLLOWUP_COUNT, followupCount)
        }
        if (baseMedType == 2) {
            i.putExtra(EXTRA_MAR_AVAILABLE_ROW_NUMBERS, availableRowNumbers)
        }
        // The header bundle is added last, inside the launcher helper.
        startActivityForResultWithMarHeader(resultLauncher, i, marBundle)
    }

    fun showMedicationHeaderInfo(
        view: MarMedicationViewBinding,
        medInfo: MedicationHeaderInfo?,
        onMedImageClick: (status: ImageLoadStatus) -> Unit = {},
    ) {
        // A null header leaves the bound views unchanged.
        medInfo ?: return
        view.medicationName.text = medInfo.name
        view.medicationDetail.text = medInfo.details
        view.medicationDose.text = medInfo.dose
        medInfo.drugId?.let { drugId ->
            val url = UrlResolver.resolve(R.string.url_drug_image, drugId)

            Picasso.get()
                .load(url)
                .placeholder(R.drawable.progress_image_indicator)
                .error(R.drawable.no_image_without_border)
                .into(view.medicationImage, object : Callback {
                    // The click handler is attached only once loading finishes, so it reports the
                    // actual outcome.
                    override fun onSuccess() {
                        view.medicationImage.setOnClickListener {
                            onMedImageClick(ImageLoadStatus.SUCCESS)
                        }
                    }

                    override fun onError(e: Exception?) {
                        view.medicationImage.setOnClickListener {
                            onMedImageClick(ImageLoadStatus.FAILED)
                        }
                    }
                })
        } ?: run {
            // Without a drug id no load is attempted. The fallback image shows, and a click
            // reports FAILED.
            view.medicationImage.setImageResource(R.drawable.no_image_without_border)
            view.medicationImage.setOnClickListener {
                onMedImageClick(ImageLoadStatus.FAILED)
            }
        }
    }

    /**
     * Falls back to frequency and type text when the details are null or empty.
     */
    fun prepareMedicationDetailText(medication: Medication?, tq: MedicationTimingQuantity? = null): String {
        val medicationDisplayDetails = medication?.getMedicationDetails(tq)
        if (medicationDisplayDetails.isNullOrEmpty()) {
            return prepareMedicationTypeFrequencyText(medication, tq)
        }
        return medicationDisplayDetails
    }

    fun prepareMedicationDoseText(medication: Medication?, tq: MedicationTimingQuantity? = null): String {
        val medicationTypeFrequencyText = prepareMedicationTypeFrequencyText(medication, tq)
        val medicationDetailText = prepareMedicationDetailText(medication, tq)
        // Empty when equal to the detail text, which is what happens when the detail text fell
        // back to the same frequency/type string. This keeps the same line from showing twice.
        return medicationTypeFrequencyText.takeIf { medicationDetailText != it }.orEmpty()
    }

    private fun prepareMedicationTypeFrequencyText(medication: Medication?, tq: MedicationTimingQuantity?): String {
        return StringUtils.join(tq?.frequency, medication?.medicationTypeName)
    }

    /**
     * A null list hides the layout. A non-null list never makes it visible again. An empty list
     * just clears the children.
     */
    fun LinearLayout.populateTQValueAndInstructions(medicationTqs: List<MedicationTq>?) {
        if (medicationTqs == null) {
            visibility = View.GONE
            return
        }

        val listTQParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val listInstructionParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // setMargins takes pixels, so these are 4px, not 4dp.
        listTQParam.setMargins(0, 4, 0, 4)
        listInstructionParams.setMargins(0, 4, 0, 4)
        // Clears earlier rows so repeated calls don't stack duplicates.
        if (this.childCount != 0) {
            this.removeAllViews()
        }

        for (tq in medicationTqs) {
            val textView = TextView(context)
            textView.text = tq.tq
            textView.setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface))

            // The TQ line is always added. An "Instruction: …" line follows it only when the
            // instruction is non-empty.
            if (!tq.instruction.isNullOrEmpty()) {
                this.addView(textView, listTQParam)

                val instructionView = TextView(context).apply {
                    text = StringUtils.getTitleBoldSpannableText(
                        context.getString(R.string.instruction), ": ", tq.instruction
                    )
                    setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface))
                }

                this.addView(instructionView, listInstructionParams)
            } else {
                this.addView(textView, listTQParam)
            }
        }
    }

    /**
     * Null means no error. Otherwise returns the resource (default R.string.required) and the
     * optional message.
     */
    fun getErrorPair(
        isError: Boolean,
        @StringRes errorRes: Int? = R.string.required,
        errorStr: String? = null
    ): Pair<Int?, String?>? {
        return if (isError) {
            Pair(errorRes, errorStr)
        } else {
            null
        }
    }

    fun showErrorDialog(activity: AppCompatActivity, @StringRes errorRes: Int) {
        val errorMsg = activity.getString(errorRes)
        showErrorDialog(activity, errorMsg)
    }

    fun showErrorDialog(activity: AppCompatActivity, errorMessage: String) {
        // Not cancelable, so the user must press OK to dismiss it.
        SydelorDialogFragment.showOkDialog(
            activity,
            errorMessage,
            isCancelable = false
        )
    }

    /**
     * Passed to the image click callback to report how the image load ended.
     */
    enum class ImageLoadStatus {
        SUCCESS, FAILED
    }
}
