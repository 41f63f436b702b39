/*
 * Holds reusable composable lambdas that show AttachmentUpload with fixed sample values, either
 * bare or wrapped in a Surface.
 */
package net.sydelor.pfin.ui.transaction.attachment

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import net.sydelor.core.network.data.dto.pfin.PFinAttachmentConfigDto

@Suppress("ktlint")
object `ComposableSingletons$AttachmentUploadKt` {
    /**
     * Both callbacks ignore their arguments, so confirming or dismissing here changes no state.
     */
    internal val `lambda$-330037137`: @Composable () -> Unit = {
        AttachmentUpload(
            userName = "John Doe",
            false,
            attachmentConfig = PFinAttachmentConfigDto(maxFileSize = 10485760L).mapToDomain(),
            onConfirm = { _, _ -> },
            onDismiss = {},
        )
    }
    internal val `lambda$1078972884`: @Composable () -> Unit = {
        Surface(content = `lambda$-330037137`)
    }
}
