/*
 * Client record read by Gson through its SerializedName keys and passed between Android components
 * as a Parcelable. Lists filter and show it by a display name built from its name fields.
 */
package net.sydelor.core.network.data.dto.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.network.data.domain.Filterable

@Parcelize
data class Client(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("idNumber") val idNumber: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
) : Parcelable, Filterable {

    val formattedNameForList: String?
        get() = when {
            // The plain name is used only when both name parts are null or empty, so Client(name =
            // "Joe") lists as Joe.
            lastName.isNullOrEmpty() && firstName.isNullOrEmpty() && !name.isNullOrEmpty() -> name
            else -> StringUtils.join(arrayOf(lastName ?: "", firstName ?: ""), ", ")
        }

    val formattedNameForForm: String
        get() = StringUtils.join(arrayOf(firstName ?: "", lastName ?: ""))

    /**
     * Filtering matches the same text that the list shows.
     */
    override fun getFilterableText(): String? = formattedNameForList
}
