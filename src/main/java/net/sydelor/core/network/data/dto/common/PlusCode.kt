/*
 * Holds the compound and global plus code strings parsed by Gson, each null when absent.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName

data class PlusCode(
    @SerializedName("compound_code") val compoundCode: String? = null,

    @SerializedName("global_code") val globalCode: String? = null
)
