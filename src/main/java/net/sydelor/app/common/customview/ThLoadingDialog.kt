/*
 * Shows a non-cancelable loading dialog with a transparent, undimmed window around
 * DialogLoadingBinding's content. The activity is held through a WeakReference, but the binding
 * and dialog are built from it in the constructor, while the parameter still holds it strongly.
 * show() can replace the message and only opens the dialog when it is closed and
 * ActivityUtils.isInFinishingState returns false for the activity. dismiss() reverses both steps.
 */
package net.sydelor.app.common.customview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import net.sydelor.app.databinding.DialogLoadingBinding
import net.sydelor.app.util.ActivityUtils
import net.sydelor.core.common.utils.hide
import net.sydelor.core.common.utils.show

class ThLoadingDialog(activity: AppCompatActivity) {

    private val contextWeakReference = WeakReference(activity)
    /**
     * The binding is inflated without a parent, and its root becomes the dialog's content view.
     */
    private val binding: DialogLoadingBinding = DialogLoadingBinding.inflate(
            LayoutInflater.from(contextWeakReference.get())
    )
    private val dialog: Dialog = progressDialog(contextWeakReference.get()!!, binding)

    private val isShowing: Boolean get() = dialog.isShowing

    @JvmOverloads
    fun show(loadingMessage: String? = null) {
        // A null message keeps whatever text was shown last.
        if (loadingMessage != null) binding.loadingText.text = loadingMessage

        binding.progressBar.show()

        // This skips a second show() on an open dialog and does not show over an activity that is
        // finishing.
        if (!isShowing && !ActivityUtils.isInFinishingState(contextWeakReference.get())) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (binding.progressBar.isShown) binding.progressBar.hide()

        if (isShowing) dialog.dismiss()
    }

    companion object {
        fun progressDialog(activity: AppCompatActivity, binding: DialogLoadingBinding): Dialog {
            return Dialog(activity).apply {
                setContentView(binding.root)

                // Back presses and outside taps cannot close it, so only dismiss() ends it.
                setCancelable(false)

                window?.let {
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Clearing the dim flag leaves the screen behind at full brightness.
                    it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
        }
    }
}
