/*
 * Result of a deep-linked MAR lookup: the approved MAR, or a not-approved marker.
 */
package net.sydelor.app.mar.ui.alertlink

import net.sydelor.core.network.data.domain.mar.Mar

sealed class DeepLinkMarDataState {
    data class ApprovedMar(val mar: Mar) : DeepLinkMarDataState()
    data object NotApprovedMar : DeepLinkMarDataState()
}
