/*
 * Base section type, an IspProgram that can be filtered; here its filter text is empty.
 */
package net.sydelor.app.ispdata.domain.model

import net.sydelor.app.ispdata.domain.IspProgram
import net.sydelor.core.model.adapter.Filterable

open class IspProgramSection(

) : IspProgram(), Filterable {
    override fun getFilterableText(): String {
        return ""
    }

}
