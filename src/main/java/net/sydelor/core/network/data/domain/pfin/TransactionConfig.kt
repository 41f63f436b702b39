/*
 * Tells whether a merchant equals the OTHER_MERCHANT constant, using plain equality.
 */
package net.sydelor.core.network.data.domain.pfin

fun Merchant.isOtherMerchant(): Boolean = this == Merchant.OTHER_MERCHANT
