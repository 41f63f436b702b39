package net.sydelor.core.common.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import android.widget.Toast

fun Context.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message.orEmpty(), duration).show()
}

/**
 * Puts [text] on the clipboard. Android 13 and later confirm the copy themselves; older versions
 * get a short toast.
 */
fun Context.copyToClipboard(text: String?, label: String = "text") {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text.orEmpty()))
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        toast("Copied to clipboard")
    }
}

/**
 * A plain spinner adapter showing [items] as they are.
 */
fun bindingAdapter(context: Context, items: List<String>): SpinnerAdapter =
    ArrayAdapter(context, android.R.layout.simple_spinner_item, items).apply {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
