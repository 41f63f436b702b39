/*
 * Holds a value and display text pair that Gson reads from the "value" and "text" keys. Both stay
 * null when a key is absent.
 */
package net.sydelor.app.scheduling.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemValueText(
    @SerializedName("value")
    val value: String? = null,

    @SerializedName("text")
    val text: String? = null
) : Serializable {

    companion object {
        /**
         * A fixed UID keeps serialized instances readable after the class is recompiled.
         */
        private const val serialVersionUID: Long = 1L
    }

}
