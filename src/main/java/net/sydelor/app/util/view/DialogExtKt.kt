/*
 * Shows dialogs from an activity: an input dialog whose positive button hands the entered text to
 * a callback, and error dialogs that delegate to SydelorDialogFragment.showOkDialog. The input
 * dialog cannot be cancelled by back or outside touch. Its buttons get their real click handlers
 * only once it is shown.
 */
@file:JvmName("DialogExtKt")

package net.sydelor.app.util.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import net.sydelor.app.R
import net.sydelor.app.databinding.DialogInputEntryBinding
import net.sydelor.app.util.view.dialog.SydelorDialogFragment

internal fun Activity.showInputEntryDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes inputHint: Int,
    inputType: Int,
    onPositiveButtonClickListener: OnPositiveButtonClickListener,
) {
    val context: Context = this

    val binding: DialogInputEntryBinding = DialogInputEntryBinding.inflate(LayoutInflater.from(context))
    binding.editText.setHint(inputHint)
    binding.editText.inputType = inputType
    val builder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
        setCancelable(false)
        setTitle(title)
        setMessage(message)
        setView(binding.root)

        // Empty handlers only create the buttons; their default behavior would dismiss the dialog
        // on any click.
        setPositiveButton(R.string.verify) { _, _ -> }
        setNegativeButton(R.string.cancel) { _, _ -> }
    }
    val dialog: AlertDialog = builder.create()
    // getButton returns the buttons only after the dialog is shown. Replacing their listeners here
    // keeps a positive click from dismissing the dialog, so the callback decides when to close it.
    dialog.setOnShowListener { dialogInterface ->
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        positiveButton.setOnClickListener {
            onPositiveButtonClickListener.onPositiveButtonClick(dialogInterface, binding.editText.text.toString())
        }
        negativeButton.setOnClickListener {
            dialog.dismiss()
        }
    }
    dialog.show()
}

internal fun AppCompatActivity.showErrorDialog(
    @StringRes errorRes: Int,
) {
    val string: String = getString(errorRes)
    showErrorDialog(string)
}

internal fun AppCompatActivity.showErrorDialog(errorMessage: String) {
    SydelorDialogFragment.showOkDialog(
        this,
        errorMessage,
        false,
    )
}
