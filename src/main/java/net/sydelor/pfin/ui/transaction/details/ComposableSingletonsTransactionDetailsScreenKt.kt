/*
 * Holds fixed composable lambdas for the transaction-details UI: edit and delete icons with
 * localized descriptions, TransactionDetailsContent showing DUMMY_TRANSACTION, and
 * DeleteReasonBottomSheet with sample comments. The Scaffold lambda passes the padded Box lambda
 * as its content, so the details content receives the Scaffold's inner padding. Every callback
 * passed in these lambdas is an empty block.
 */
package net.sydelor.pfin.ui.transaction.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.sydelor.pfin.R
import net.sydelor.pfin.data.fake.DUMMY_TRANSACTION

@Suppress("ktlint")
object `ComposableSingletons$TransactionDetailsScreenKt` {
    internal val `lambda$-197811764`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = stringResource(id = R.string.edit),
        )
    }
    /**
     * The Scaffold's inner padding is applied first and then 12 dp on the left and right, so the
     * content clears the bars and still keeps a side margin.
     */
    internal val `lambda$1366474561`: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Box(
            modifier =
                Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 12.dp),
        ) {
            TransactionDetailsContent(
                transaction = DUMMY_TRANSACTION,
                onConfirmDeletion = {},
            )
        }
    }
    internal val `lambda$-588205259`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = stringResource(id = R.string.delete),
        )
    }
    internal val `lambda$-642306190`: @Composable () -> Unit = {
        Scaffold(content = `lambda$1366474561`)
    }
    /**
     * The sheet opens with the existing comment text "Old Comment", and confirming or dismissing
     * does nothing.
     */
    internal val `lambda$-1196767382`: @Composable () -> Unit = {
        DeleteReasonBottomSheet(
            comments = "Old Comment",
            onDismiss = {},
            onConfirm = {},
        )
    }
}
