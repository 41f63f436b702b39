/*
 * A Parcelable client that holds either one name or a first and last name, and builds display
 * strings from them with StringUtils.joinWithDelimiter.
 */
package net.sydelor.core.model.data.domain.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.sydelor.core.common.utils.StringUtils

@Parcelize
data class Client(val id: Int?,
                  val formId: String? = null,
                  val name: String? = "",
                  val firstName: String?,
                  val lastName: String?,
                  val idNumber: String? = null,
                  val tz: String? = null) : Parcelable {

    @Suppress("UNUSED")
    constructor(id: Int?, name: String?)
            : this(id, null, name, "", "")

    @Suppress("UNUSED")
    constructor(id: Int?, firstName: String?, lastName: String?)
            : this(id, null, null, firstName, lastName)

    @Suppress("UNUSED")
    fun getFormattedNameForList(): String {
        // The single name is used only when first and last names are both null or empty and name
        // has text; otherwise the last and first names are joined with ", ".
        return if (lastName.isNullOrEmpty() && firstName.isNullOrEmpty() && name.isNullOrEmpty().not()) {
            name!!
        } else {
            StringUtils.joinWithDelimiter(", ", lastName, firstName)
        }
    }

    fun getFormattedNameForForm(): String {
        return StringUtils.joinWithDelimiter(" ", firstName, lastName)
    }

    fun getIndividualNameWithId(): String {
        val clientName = StringBuilder()
        clientName.append(getFormattedNameForForm())
        // Only a null idNumber is skipped, so an empty one still adds a trailing ", ".
        if (idNumber != null) {
            clientName.append(", ").append(idNumber)
        }
        return clientName.toString()
    }
}
