/*
 * Contract that receives an activity result's request code, result code and optional data.
 */
package net.sydelor.app.util

import android.content.Intent

interface OnActivityResultCallback {

    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
}
