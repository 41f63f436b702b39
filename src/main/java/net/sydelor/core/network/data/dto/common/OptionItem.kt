package net.sydelor.core.network.data.dto.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice in an option list: the id sent back to the server and the name shown to the user.
 */
@Parcelize
data class OptionItem(
  val id: String,
  val name: String
) : Parcelable
