/*
 * Parcelable result that carries the chosen option, or null, with its request identifier.
 */
package net.sydelor.core.network.data.dto.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionItemSelectionResult(
  val item: OptionItem?,
  val requestIdentifier: String
) : Parcelable
