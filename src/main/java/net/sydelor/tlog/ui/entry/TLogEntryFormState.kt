/*
 * Holds the entry form's selections, attached photo and validation flags as one immutable
 * snapshot, replaced by a copy on each change.
 */
package net.sydelor.tlog.ui.entry

import android.graphics.Bitmap
import android.net.Uri

import net.sydelor.core.model.Login

data class TLogEntryFormState(
    val notificationLevelIndex : Int = 0,
    val selectedTypesIndex : List<Int> = emptyList(),
    val selectedReporter : Login? = null,
    val photoUri : Uri? = null,
    val photoBitmap : Bitmap? = null,
    val validation : Map<TLogFormValidationTypes, Boolean> = emptyMap(),
    val timeStamp : Long = System.currentTimeMillis()
)
