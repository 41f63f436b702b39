/*
 * Helpers shared by the MAR screens. They launch activities with a MarBundle header attached, fill
 * the medication header and timing/instruction views, build error pairs and dialogs, and turn a
 * MAR's read-only, lock, role and time-window facts into a MarState. The validate functions run
 * their checks in a fixed order (read-only, locked, role, then window), so the first check that
 * fails decides the state. showRoleBasedAlert then maps that state to a single error dialog.
 * Record screens are opened through startRecordActivity, which packs its extras under the
 * MarConstants keys and attaches the header through startActivityForResultWithMarHeader.
 */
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
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.widget.Toast
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.DailyMarConfig
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.helper.canFollowUp
import net.sydelor.core.network.data.domain.mar.helper.hasSubmitRole
import net.sydelor.core.network.data.domain.mar.helper.hasUpdateRole
import net.sydelor.core.network.data.domain.mar.helper.isTreatment
import net.sydelor.core.network.data.domain.mar.helper.validateWindowDuration

object MarViewUtils {

    /**
     * Builds an explicit Intent for the class and delegates, so both overloads attach the header
     * the same way.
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
        // The MarBundle travels under EXTRA_MAR_HEADER_INFO, and the target activity needs this
        // key to get the header.
        intent.putExtra(EXTRA_MAR_HEADER_INFO, marBundle)
        context.startActivity(intent)
    }

    /**
     * Attaches the header the same way, but launches through an ActivityResultLauncher so the
     * caller's registered callback receives the result.
     */
    fun startActivityForResultWithMarHeader(
        resultLauncher: ActivityResultLauncher<Intent>,
        intent: Intent,
        marBundle: MarBundle,
    ) {
        intent.putExtra(EXTRA_MAR_HEADER_INFO, marBundle)
        resultLauncher.launch(intent)
    }

    /**
     * The common extras are written on every call. baseMedType decides the rest: 1 adds the
     * scheduled-entry flag and the follow-up counts, 2 adds the available row numbers, and any
     * other value adds neither.
     */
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
        i.putExtra(EXTRA_MAR_RECORD_ID, recordId)
        i.putExtra(EXTRA_MAR_MEDICATION_ID, medicationId)
        i.putExtra(EXTRA_MAR_TIME_STR, selectedSlotTimeStr)
        i.putExtra(EXTRA_MAR_TEXT, scheduledSlotText)
        i.putExtra(EXTRA_MAR_BASE_MED_TYPE, baseMedType)
        i.putExtra(EXTRA_MAR_MEDICATION_TYPE, medicationType)
        i.putExtra(EXTRA_MAR_TQ_NUMBER, tqNumber)
        if (baseMedType == 1) {
            i.putExtra(EXTRA_MAR_IS_SCHEDULED_ENTRY, isScheduledEntry)
            i.putExtra(EXTRA_MAR_PENDING_FOLLOWUP_COUNT, pendingFollowupCount)
            i.putExtra(EXTRA_MAR_FOLLOWUP_COUNT, followupCount)
        }
        if (baseMedType == 2) {
            i.putExtra(EXTRA_MAR_AVAILABLE_ROW_NUMBERS, availableRowNumbers)
        }
        // The header is attached last, after all the record extras, and the result comes back
        // through resultLauncher.
        startActivityForResultWithMarHeader(resultLauncher, i, marBundle)
    }

    /**
     * Does nothing when medInfo is null. With a drugId, the image loads asynchronously and the
     * click listener is set only once Picasso reports success or failure, so until then the view
     * keeps any listener it already had. Without a drugId, the fallback image is set and clicks
     * report FAILED at once.
     */
    fun showMedicationHeaderInfo(
        view: MarMedicationViewBinding,
        medInfo: MedicationHeaderInfo?,
        onMedImageClick: (status: ImageLoadStatus) -> Unit = {},
    ) {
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
            view.medicationImage.setImageResource(R.drawable.no_image_without_border)
            view.medicationImage.setOnClickListener {
                onMedImageClick(ImageLoadStatus.FAILED)
            }
        }
    }

    /**
     * Falls back to the frequency-and-type text when there are no display details, that is when
     * the medication is null or its details are null or empty.
     */
    fun prepareMedicationDetailText(medication: Medication?, tq: MedicationTimingQuantity? = null): String {
        val medicationDisplayDetails = medication?.getMedicationDetails(tq)
        if (medicationDisplayDetails.isNullOrEmpty()) {
            return prepareMedicationTypeFrequencyText(medication, tq)
        }
        return medicationDisplayDetails
    }

    /**
     * Returns the frequency-and-type text only when it differs from the detail text, so the same
     * string is not shown twice. When the details were empty, the detail text already equals that
     * text, and the dose text becomes empty.
     */
    fun prepareMedicationDoseText(medication: Medication?, tq: MedicationTimingQuantity? = null): String {
        val medicationTypeFrequencyText = prepareMedicationTypeFrequencyText(medication, tq)
        val medicationDetailText = prepareMedicationDetailText(medication, tq)
        return medicationTypeFrequencyText.takeIf { medicationDetailText != it }.orEmpty()
    }

    private fun prepareMedicationTypeFrequencyText(medication: Medication?, tq: MedicationTimingQuantity?): String {
        // Joins the timing frequency with the medication type name; either input can be null here.
        return StringUtils.join(tq?.frequency, medication?.medicationTypeName)
    }

    /**
     * A null list hides the layout. Otherwise the children are rebuilt with one line per TQ, each
     * followed by a bold-titled instruction line when that TQ has a non-empty instruction.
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

        // setMargins takes pixels, so each row gets 4 px above and below.
        listTQParam.setMargins(0, 4, 0, 4)
        listInstructionParams.setMargins(0, 4, 0, 4)
        // Clears earlier rows so that repeated calls don't stack duplicate lines.
        if (this.childCount != 0) {
            this.removeAllViews()
        }

        for (tq in medicationTqs) {
            val textView = TextView(context)
            textView.text = tq.tq
            textView.setTextColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface))

            // Both branches add the TQ line first; only the instruction row depends on this check.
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
     * Returns null when there is no error; otherwise it returns the resource id and/or the text,
     * with the "required" message as the default resource. The errorMessage extension prefers the
     * resource whenever a context is given.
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

    /**
     * Resolves the resource to text, then shows it through the String overload.
     */
    fun showErrorDialog(activity: AppCompatActivity, @StringRes errorRes: Int) {
        val errorMsg = activity.getString(errorRes)
        showErrorDialog(activity, errorMsg)
    }

    /**
     * The dialog is not cancelable, so the user must press OK to dismiss it.
     */
    fun showErrorDialog(activity: AppCompatActivity, errorMessage: String) {
        SydelorDialogFragment.showOkDialog(
            activity,
            errorMessage,
            cancelable = false
        )
    }

    /**
     * Passed to the image click callback to report whether the header image loaded.
     */
    enum class ImageLoadStatus {
        SUCCESS, FAILED
    }
}

/**
 * successMessage is a string resource id and goes to Toast.makeText's resource overload. The
 * result is set before finish() so the launching screen receives RESULT_OK.
 */
fun Activity.showSuccessAndFinishWithResultOk(successMessage: Int) {
    Toast.makeText(this, successMessage, Toast.LENGTH_LONG).show()
    setResult(Activity.RESULT_OK)
    finish()
}

/**
 * Checks run in order: read-only, locked, the submit role (treatment or not, as derived from
 * medicationType), then the time window against justNowTodayInt and timeZone. The first failure is
 * returned, so a locked MAR that the user also can't submit on yields LockedMar, not
 * InsufficientPrivilegeMar.
 */
fun Mar.validateRoleToOpenMedRecord(marDateInt: Int, scheduleTime: String?, medicationType: Int): MarState {
    if (readOnly)
        return MarState.ReadOnlyMar
    if (locked)
        return MarState.LockedMar
    if (!hasSubmitRole(medicationType.isTreatment()))
        return MarState.InsufficientPrivilegeMar
    if (!validateWindowDuration(dailyMarConfig, marDateInt, justNowTodayInt, scheduleTime, timeZone))
        return MarState.OutsideAdministrationWindowMar
    return MarState.ValidatedMar
}

/**
 * Keeps the same order, but the role comes from actionRole: the submit role when isSubmitting, the
 * update role otherwise, and a null actionRole counts as no role. The window is not computed here;
 * the caller passes showWindowValidationAlert, which yields OutsideAdministrationWindowMar only
 * after read-only, lock and role have all passed.
 */
fun validateRoleToSubmitUpdateMedRecord(
    locked: Boolean,
    readOnly: Boolean,
    actionRole: ActionRole?,
    showWindowValidationAlert: Boolean = false,
    medicationType: Int,
    isSubmitting: Boolean = true
): MarState {
    val hasRole = if (actionRole != null) (if (isSubmitting) actionRole.hasSubmitRole(medicationType.isTreatment()) else actionRole.hasUpdateRole(
        medicationType.isTreatment()
    )) else false
    if (readOnly)
        return MarState.ReadOnlyMar
    if (locked)
        return MarState.LockedMar
    if (!hasRole)
        return MarState.InsufficientPrivilegeMar
    if (showWindowValidationAlert) {
        return MarState.OutsideAdministrationWindowMar
    }
    return MarState.ValidatedMar
}

/**
 * Follow-up variant with no window check: it tests read-only, then locked, then canFollowUp for
 * the medication type.
 */
fun ActionRole.validateRoleToAddFollowup(
    locked: Boolean,
    readOnly: Boolean,
    medicationType: Int
): MarState {
    val hasRole = canFollowUp(medicationType)
    if (readOnly)
        return MarState.ReadOnlyMar
    if (locked)
        return MarState.LockedMar
    if (!hasRole)
        return MarState.InsufficientPrivilegeMar
    return MarState.ValidatedMar
}

/**
 * Adds the window check on the follow-up date after the same three checks; followupDateInt may be
 * null and is passed to validateWindowDuration unchanged.
 */
fun ActionRole.validateRoleToAddFollowup(
    locked: Boolean,
    readOnly: Boolean,
    followupDateInt: Int?,
    todayInt: Int,
    scheduleTime: String?,
    timeZone: String?,
    dailyMarConfig: DailyMarConfig?,
    medicationType: Int
): MarState {
    val hasRole = canFollowUp(medicationType)
    if (readOnly)
        return MarState.ReadOnlyMar
    if (locked)
        return MarState.LockedMar
    if (!hasRole)
        return MarState.InsufficientPrivilegeMar
    if (!validateWindowDuration(dailyMarConfig, followupDateInt, todayInt, scheduleTime, timeZone))
        return MarState.OutsideAdministrationWindowMar
    return MarState.ValidatedMar
}

/**
 * Shows one error dialog for each failing state; ValidatedMar matches no branch, so nothing is
 * shown. isFollowup changes only the outside-window message.
 */
fun AppCompatActivity.showRoleBasedAlert(marState: MarState, isFollowup: Boolean = false) {
    when {
        marState == MarState.ReadOnlyMar -> {
            MarViewUtils.showErrorDialog(this, R.string.read_only)
            return
        }

        marState == MarState.LockedMar -> {
            MarViewUtils.showErrorDialog(this, R.string.mar_locked)
            return
        }

        marState == MarState.InsufficientPrivilegeMar -> {
            MarViewUtils.showErrorDialog(this, R.string.insufficient_privilege)
            return
        }

        marState == MarState.OutsideAdministrationWindowMar -> {
            MarViewUtils.showErrorDialog(
                this,
                if (isFollowup) R.string.followup_is_outside_administration_window
                else R.string.slot_is_outside_administration_window
            )
            return
        }
    }
    return
}

/**
 * Sets the error and makes the view focusable in touch mode, so each tap toggles focus, which
 * shows or hides the TextView error popup.
 */
fun TextView.setErrorMessage(errorMessage: String?) {
    this.error = errorMessage
    this.isFocusableInTouchMode = true
    this.setOnClickListener {
        if (it.isFocused) {
            it.clearFocus()
        } else {
            it.requestFocus()
        }
    }
}


// Resolves the string resource when one is given and a context is available,
// otherwise falls back to the plain message.
fun Pair<Int?, String?>.errorMessage(context: Context?): String? {
    return first?.let { context?.getString(it) } ?: second
}

/**
 * Recolours gradient, color and shape backgrounds in place, so a shaped background such as rounded
 * corners keeps its shape. Any other background, including none, is replaced with a plain colour.
 */
fun View.setDrawableColor(color: Int) {
    val drawable = background
    when (drawable) {
        is GradientDrawable -> {
            (background as GradientDrawable).setColor(color)
        }

        is ColorDrawable -> {
            (background as ColorDrawable).setColor(color)
        }

        is ShapeDrawable -> {
            (background as ShapeDrawable).paint.color = color
        }

        else -> setBackgroundColor(color)
    }
}
