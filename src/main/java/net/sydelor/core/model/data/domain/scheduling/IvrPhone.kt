/*
 * Holds a labelled IVR phone number; the secondary constructor copies the label and number from
 * another instance under a new id.
 */
package net.sydelor.core.model.data.domain.scheduling

import net.sydelor.core.common.utils.StringUtils

data class IvrPhone(
        val id: Int,
        val label: String,
        val phoneNumber: String) {

    constructor(id: Int, ivrPhone: IvrPhone) : this(id, ivrPhone.label, ivrPhone.phoneNumber)

    //label and phone number joined with ": "
    fun formattedString(): String {
        return StringUtils.joinWithDelimiter(": ", label, phoneNumber)
    }
}
