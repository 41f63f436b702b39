/*
 * Nav type that passes TransactionType enum arguments through routes using the library's enum
 * handling.
 */
package net.sydelor.pfin.ui.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import net.sydelor.core.network.data.domain.pfin.TransactionType

val transactionTypeEnumNavType = DestinationsEnumNavType(
    TransactionType::class.java
)
