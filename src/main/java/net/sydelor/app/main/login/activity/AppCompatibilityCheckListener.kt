/*
 * Callback interface signalled once an app compatibility check has finished.
 */
package net.sydelor.app.main.login.activity

fun interface AppCompatibilityCheckListener {

    fun onCheckComplete()
}
