/*
 * Callback that receives the input dialog and its entered text on a positive click.
 */
package net.sydelor.app.util.view

import android.content.DialogInterface

internal fun interface OnPositiveButtonClickListener {
    fun onPositiveButtonClick(dialogInterface: DialogInterface, input: String)
}
