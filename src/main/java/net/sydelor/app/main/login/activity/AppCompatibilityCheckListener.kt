package net.sydelor.app.main.login.activity

/**
 * Callback with no arguments, so a listener learns only that the check has finished.
 */
interface AppCompatibilityCheckListener {

    fun onCheckComplete()
}
