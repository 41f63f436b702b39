/*
 * Parcelable id and name pair; Parcelize generates the parceling code, and Gson reads both
 * nullable fields.
 */
package net.sydelor.core.network.data.dto.timetracking

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Template(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable
