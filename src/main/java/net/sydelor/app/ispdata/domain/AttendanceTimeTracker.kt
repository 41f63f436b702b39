/*
 * Holds attendance time-in, time-out and provider text as Gson reads it from the matching JSON
 * keys, with derived properties that give non-null text.
 */
package net.sydelor.app.ispdata.domain

import com.google.gson.annotations.SerializedName

data class AttendanceTimeTracker(
    @SerializedName("timeInStr")
    val timeInStr: String? = null,
    @SerializedName("timeOutStr")
    val timeOutStr: String? = null,
    @SerializedName("serviceProvider")
    val serviceProvider: String? = null,
) {
    /**
     * Each of these getters turns a missing value into an empty string, so callers never have to
     * handle null.
     */
    val timeIn: String
        get() = timeInStr.orEmpty()

    val timeOut: String
        get() = timeOutStr.orEmpty()

    val serviceProviderName: String
        get() = serviceProvider.orEmpty()
}
