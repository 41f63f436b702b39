/*
 * Serializable location that OptionChooseActivity can list, identified by its id and shown by its
 * name.
 */
package net.sydelor.app.ispdata.domain

import java.io.Serializable

import net.sydelor.app.common.activity.OptionChooseActivity

data class IspLocation(
    val id: Int,
    val name: String? = null,
    var displayName: String? = null
) : Serializable, OptionChooseActivity.OptionChooseItem {

    override fun getIdentifier() = id.toLong()

    /**
     * A null name shows as empty text; displayName is not used for display here.
     */
    override fun getDisplayText() = name.orEmpty()
}
