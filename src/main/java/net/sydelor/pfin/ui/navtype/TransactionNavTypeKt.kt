/*
 * Shared TransactionNavType instance, with route strings handled by the default Parcelable
 * serializer for Transaction.
 */
package net.sydelor.pfin.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.domain.pfin.Transaction

val transactionNavType = TransactionNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(
        Transaction::class.java,
    )
)
