/*
 * Plain state record linked to its country through countryId.
 */
package net.sydelor.core.model.data.domain.scheduling

data class State(
        val id: String,
        val name: String,
        val countryId: Int

)
