/*
 * Shows a one-button message dialog as a DialogFragment. getInstance packs the type, message,
 * cancel flag, title and labels into the arguments bundle and keeps the click listeners as plain
 * fields. When the fragment builds its dialog, onCreateDialog reads the type, message and cancel
 * flag back and passes them, with the positive listener, to DialogBuilder. showOkDialog creates
 * the fragment and shows it under a fixed tag. showOkDialogWithFallbackToast adds a finishing
 * check and falls back to a toast.
 */
package net.sydelor.app.util.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import net.sydelor.app.util.ActivityUtils
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.core.analytics.CrashReportUtils

class SydelorDialogFragment : DialogFragment() {

    var positiveButtonClickListener: DialogInterface.OnClickListener? = null
    var negativeButtonClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt returns 0 for a missing key, which equals DialogType.OK, but with no arguments at
        // all the type is null and the else branch throws.
        val dialogType = arguments?.getInt(KEY_DIALOG_TYPE)
        val message = arguments?.getString(KEY_MESSAGE)
        // With no arguments the dialog cannot be cancelled; when built through getInstance the
        // caller's flag is always present.
        isCancelable = arguments?.getBoolean(KEY_CANCELABLE) ?: false

        return when (dialogType) {
            DialogType.OK -> {
                DialogBuilder.buildOkDialog(context, message, positiveButtonClickListener)
            }
            else -> {
                throw NotImplementedError("The following dialog type is not implemented")
            }
        }
    }

    companion object {
        private const val TAG: String = "SydelorDialogFragment"
        private const val KEY_DIALOG_TYPE = "DialogType"
        private const val KEY_TITLE = "Title"
        private const val KEY_MESSAGE = "Message"
        private const val KEY_CANCELABLE = "Cancelable"
        private const val KEY_POSITIVE_BUTTON_LABEL = "Positive"
        private const val KEY_NEGATIVE_BUTTON_LABEL = "Negative"

        @JvmStatic
        fun getInstance(
            @DialogType dialogType: Int,
            title: String? = null,
            message: String,
            cancelable: Boolean,
            onYesButtonLabel: String? = null,
            onPositiveButtonClickListener: DialogInterface.OnClickListener? = null,
            onNoButtonLabel: String? = null,
            onNegativeButtonClickListener: DialogInterface.OnClickListener? = null
        ): SydelorDialogFragment {
            return SydelorDialogFragment().apply {
                // The bundle holds what the dialog is rebuilt from; listeners cannot go in a
                // Bundle, so they are set on this instance.
                arguments = bundleOf(
                    KEY_DIALOG_TYPE to dialogType,
                    KEY_TITLE to title,
                    KEY_MESSAGE to message,
                    KEY_CANCELABLE to cancelable,
                    KEY_POSITIVE_BUTTON_LABEL to onYesButtonLabel,
                    KEY_NEGATIVE_BUTTON_LABEL to onNoButtonLabel
                )
                this.positiveButtonClickListener = onPositiveButtonClickListener
                this.negativeButtonClickListener = onNegativeButtonClickListener
            }
        }

        @JvmStatic
        @JvmOverloads
        fun showOkDialog(
            activity: AppCompatActivity,
            message: String,
            cancelable: Boolean = true,
            onOkButtonClickListener: DialogInterface.OnClickListener? = null
        ) {
            // The positional nulls leave the title, both labels and the negative listener unset,
            // so only the OK listener is carried.
            getInstance(
                DialogType.OK,
                null,
                message,
                cancelable,
                null,
                onOkButtonClickListener,
                null,
                null
            ).show(activity.supportFragmentManager, TAG)
        }

        @JvmStatic
        fun showOkDialogWithFallbackToast(
            activity: AppCompatActivity,
            message: String,
            cancelable: Boolean = true,
            onOkButtonClickListener: DialogInterface.OnClickListener? = null
        ) {
            try {
                // If ActivityUtils reports the activity as finishing, nothing is shown, not even
                // the toast.
                if (!ActivityUtils.isInFinishingState(activity)) {
                    showOkDialog(activity, message, cancelable, onOkButtonClickListener)
                }
            } catch (e: IllegalStateException) {
                CrashReportUtils.logException(e)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
