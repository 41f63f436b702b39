/*
 * Wraps a service id and its formatted text as a serializable option item, giving the id as
 * identifier and the text for display.
 */
package net.sydelor.app.ispdata.domain

import java.io.Serializable

import net.sydelor.app.common.activity.OptionChooseActivity

data class ServiceDescription(
    val id: Long,
    val formattedDescription: String
) : OptionChooseActivity.OptionChooseItem, Serializable {

    override fun getIdentifier() = id

    override fun getDisplayText() = formattedDescription
}
