package net.sydelor.core.network.data.dto.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * <p>
 * Used to organize the options to be presented to the user with a request identifier.
 *
 */
@Parcelize
data class OptionListBundle(
  val list: List<OptionItem> = emptyList(),
  val requestIdentifier: String
) : Parcelable
