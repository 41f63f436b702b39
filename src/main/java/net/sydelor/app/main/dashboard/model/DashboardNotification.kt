/*
 * Gson-mapped counters whose private fields are exposed through summed or renamed getters.
 */
package net.sydelor.app.main.dashboard.model

import com.google.gson.annotations.SerializedName

data class DashboardNotification(
    @SerializedName("inbox")
    private val inbox: Int,

    @SerializedName("lbHigh")
    private val lbHigh: Int,

    @SerializedName("lbMedium")
    private val lbMedium: Int,

    @SerializedName("lbLow")
    private val lbLow: Int,

    @SerializedName("openAlert")
    private val openAlert: Int
) {
    /**
     * Adds the three lb fields; for example, high 2, medium 1 and low 0 give 3.
     */
    val tLogCount: Int
        get() = lbHigh + lbMedium + lbLow

    val sCommCount: Int
        get() = inbox

    val alertCount: Int
        get() = openAlert
}
