package net.sydelor.app.mar.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import net.sydelor.app.R
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.DailyMarConfig
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.helper.canFollowUp
import net.sydelor.core.network.data.domain.mar.helper.hasSubmitRole
import net.sydelor.core.network.data.domain.mar.helper.hasUpdateRole
import net.sydelor.core.network.data.domain.mar.helper.isTreatment
import net.sydelor.core.network.data.domain.mar.helper.validateWindowDuration

/**
 * setResult must come before finish() or the caller never receives RESULT_OK; the toast is shown
 * first, while the activity still exists.
 */
fun Activity.showSuccessAndFinishWithResultOk(successMessage: Int) {
    Toast.makeText(this, successMessage, Toast.LENGTH_LONG).show()
    setResult(Activity.RESULT_OK)
    finish()
}

/**
 * Checks run in a fixed order and the first failure wins, so a read-only MAR reports ReadOnlyMar
 * even if the user also lacks the role or is outside the window.
 */
fun Mar.validateRoleToOpenMedRecord(marDateInt: Int, scheduleTime: String?, medicationType: Int): MarState {
    if (readOnly)
        return MarState.ReadOnlyMar
    if (locked)
        return MarState.LockedMar
    if (!hasSubmitRole(isTreatment(medicationType)))
        return MarState.InsufficientPrivilegeMar
    if (!validateWindowDuration(dailyMarConfig, marDateInt, justNowTodayInt, scheduleTime, timeZone))
        return MarState.OutsideAdministrationWindowMar
    return MarState.ValidatedMar
}

fun validateRoleToSubmitUpdateMedRecord(
    locked: Boolean,
    readOnly: Boolean,
    actionRole: ActionRole?,
    showWindowValidationAlert: Boolean = false,
    medicationType: Int,
    isSubmitting: Boolean = true
): MarState {
    // A null actionRole counts as no role. isSubmitting picks the submit role over the update
    // role, for treatment or non-treatment medication.
    val hasRole = if (actionRole != null) (if (isSubmitting) actionRole.hasSubmitRole(isTreatment(medicationType)) else actionRole.hasUpdateRole(
        isTreatment(medicationType)
    )) else false
    if (readOnly)
        return MarState.ReadOnlyMar
    if (locked)
        return MarState.LockedMar
    if (!hasRole)
        return MarState.InsufficientPrivilegeMar
    // The window is not computed here. The caller decides it and passes true to report
    // OutsideAdministrationWindowMar.
    if (showWindowValidationAlert) {
        return MarState.OutsideAdministrationWindowMar
    }
    return MarState.ValidatedMar
}

/**
 * Same order as the overload below, but without the administration window check.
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
 * ValidatedMar matches no branch, so nothing is shown for it.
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

fun TextView.setErrorMessage(errorMessage: String?) {
    this.error = errorMessage
    // Without focusableInTouchMode, requestFocus() does nothing in touch mode, and the error
    // popup, which shows only while focused, could not be opened by tapping.
    this.isFocusableInTouchMode = true
    // Each tap toggles focus, showing or hiding the error. This replaces any click listener
    // already set on the view.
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
fun Pair<Int?, String>.errorMessage(context: Context?): String? {
    return first?.let { context?.getString(it) } ?: second
}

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
