/*
 * Shows a form for attaching one file: the user picks a document or scans one, sees its name, size
 * and a preview, adds a short description, and then passes the uri and description to onUpload.
 * The picker launcher, the scanner launcher and the row's click handler all go through
 * onFileSelectionDone, which calls setSelectedFileUri to update the shared saveable states. Every
 * label, error text and the Upload button's enabled flag is then recomputed from those states. On
 * first composition, a LaunchedEffect opens the scanner or the picker right away, before the user
 * taps anything.
 */
package net.sydelor.pfin.ui.transaction.attachment

import android.content.Context
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import net.sydelor.core.camera.util.CameraHelper
import net.sydelor.core.common.utils.FileUtils
import net.sydelor.core.network.data.domain.pfin.PFinAttachmentConfig
import net.sydelor.core.ui.components.ErrorText
import net.sydelor.core.ui.components.LargeButton
import net.sydelor.core.ui.components.NegativeButton
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.roundedCornerShapeMedium
import net.sydelor.core.ui.theme.warning
import net.sydelor.core.ui.theme.warningBackground
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.SingleLineDetailsTextArea
import net.sydelor.pfin.R

@Composable
fun AttachmentUpload(
    clientName: String,
    shouldScan: Boolean,
    attachmentConfig: PFinAttachmentConfig,
    onUpload: (Uri, String) -> Unit,
    onCancel: () -> Unit
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val scrollState = rememberScrollState()
    // Kept as a MutableState object rather than a delegated var, because setSelectedFileUri writes
    // its value directly; rememberSaveable keeps it across recreation, since Uri is Parcelable.
    val selectedFileUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    var selectedFileName by rememberSaveable { mutableStateOf("") }
    var isValidFileName by rememberSaveable { mutableStateOf(true) }
    var description by rememberSaveable { mutableStateOf("") }
    // Formatted once from the initial config: rememberSaveable has no keys here, so a later
    // attachmentConfig with different limits does not reformat these texts.
    val totalFileSize = rememberSaveable {
        mutableStateOf(FileUtils.formatFileSize(attachmentConfig.totalFileSize))
    }
    val singleFileSize = rememberSaveable {
        mutableStateOf(FileUtils.formatFileSize(attachmentConfig.singleFileSize))
    }
    val selectedFileSize = rememberSaveable { mutableStateOf("") }
    val selectedFileSingleLimit = rememberSaveable { mutableStateOf("") }
    val isFileSizeLarger = rememberSaveable { mutableStateOf(false) }
    // Starts from the files already attached, before anything is chosen; with the preview numbers
    // 25000 > 500000 is false. setSelectedFileUri replaces it once a file is chosen.
    val totalFileSizeLimitExceed = rememberSaveable {
        mutableStateOf(
            attachmentConfig.totalAttachedFileSize > attachmentConfig.totalFileSize
        )
    }

    // One handler for the picker, the scanner and the row click; passing null clears the uri and
    // the name.
    val onFileSelectionDone: (Uri?) -> Unit = { uri ->
        setSelectedFileUri(
            selectedFileUri = selectedFileUri,
            context = context,
            attachmentConfig = attachmentConfig,
            selectedFileSize = selectedFileSize,
            selectedFileMaxLimit = selectedFileSingleLimit,
            isFileSizeLarger = isFileSizeLarger,
            totalFileSizeLimitExceed = totalFileSizeLimitExceed,
            selectedFileName = { selectedFileName = it },
            isValidFileName = { isValidFileName = it },
            uri = uri,
        )
    }

    // OpenDocument takes the allowed MIME types as an array and returns null when the user backs
    // out, which clears the current selection.
    val documentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = { uri -> onFileSelectionDone(uri) },
    )

    // Unlike the picker, a scanner result that getScannedFile cannot turn into a file is ignored,
    // so the previous selection stays.
    val documentScannerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result -> CameraHelper.getScannedFile(result)?.let { onFileSelectionDone(it) } }
    )

    // Open the scanner or picker right away while nothing is selected yet
    LaunchedEffect(Unit) {
        // Because selectedFileUri is saveable, recomposition after recreation does not reopen the
        // picker over a file that is already chosen.
        if (selectedFileUri.value == null) {
            if (shouldScan) {
                // Without an activity the scanner cannot start, and nothing happens.
                activity?.let { CameraHelper.scanDocument(it, documentScannerLauncher) }
            } else {
                documentLauncher.launch(FileUtils.ALLOWED_MIME_TYPES)
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)) {
        Box(
            modifier = Modifier
                .clip(roundedCornerShapeMedium)
                .background(
                    MaterialTheme.colorScheme.warningBackground
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(
                    R.string.please_only_upload_data_related_to_the_maximum_file_size_allowed_is_x,
                    clientName,
                    singleFileSize.value
                ),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.warning
            )
        }


        val title =
            if (shouldScan) stringResource(id = R.string.scan_file) else stringResource(
                id = R.string.add_file
            )
        ThDetailsSection(
            title = title.uppercase(),
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // The value shows the name and formatted size on two lines once a name exists. The
            // size error takes precedence over the invalid-name error. A click first clears the
            // uri and name and then relaunches the picker or scanner; the size flags keep their
            // old values until the next file is read.
            DetailsRow(
                label = if (shouldScan) stringResource(id = R.string.scan_file) else stringResource(
                    id = R.string.select_file
                ),
                value = if (selectedFileName.isNotEmpty()) {
                    "${selectedFileName}\n${selectedFileSize.value}"
                } else if (shouldScan) {
                    stringResource(id = R.string.please_scan_a_file)
                } else {
                    stringResource(id = R.string.please_select_a_file)
                },
                errorMessage = if (isFileSizeLarger.value) {
                    stringResource(
                        R.string.maximum_file_size_limit_x_exceeded,
                        selectedFileSingleLimit.value
                    )
                } else if (!isValidFileName) {
                    stringResource(id = R.string.file_name_is_invalid)
                } else {
                    ""
                },
                onClick = {
                    onFileSelectionDone(null)
                    if (shouldScan) {
                        activity?.let { CameraHelper.scanDocument(it, documentScannerLauncher) }
                    } else {
                        documentLauncher.launch(FileUtils.ALLOWED_MIME_TYPES)
                    }
                }
            )
            // The 60-character limit matches the description.length <= 60 check that enables
            // Upload.
            SingleLineDetailsTextArea(
                label = stringResource(R.string.description),
                value = description,
                charLimit = 60,
                onValueChange = { description = it }
            )
        }

        // Keyed on a Boolean, so the animation runs only when a file appears or is cleared, not
        // when one file is swapped for another.
        AnimatedContent(
            targetState = selectedFileUri.value != null
        ) { fileSelected ->
            if (fileSelected) {
                ThDetailsSection(
                    title = stringResource(R.string.preview_file).uppercase(),
                    containerColor = MaterialTheme.colorScheme.surface
                ) {
                    Column(
                        modifier = Modifier
                            .sizeIn(maxHeight = 280.dp)
                            .padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The height is capped at 280dp by the enclosing Column, so a large
                        // preview does not push the buttons off screen.
                        AttachmentViewerContent(
                            Modifier.fillMaxSize(),
                            context,
                            selectedFileUri.value,
                            false
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Weight 0.5 in the Row plus fillMaxWidth(0.5f) on the other button gives the two
                // buttons equal widths.
                NegativeButton(
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(end = 12.dp),
                    text = stringResource(R.string.cancel),
                    onClick = onCancel,
                )

                // Every condition must hold. For example, with singleFileSize 50000, a 60000-byte
                // file sets isFileSizeLarger and keeps the button disabled even if the name and
                // description are valid. The click rechecks for null because the lambda reads the
                // state when it is tapped.
                LargeButton(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    text = stringResource(id = R.string.upload),
                    enabled = selectedFileUri.value != null &&
                            description.length <= 60 &&
                            !isFileSizeLarger.value &&
                            !totalFileSizeLimitExceed.value &&
                            isValidFileName,
                    onClick = { selectedFileUri.value?.let { onUpload(it, description) } },
                )
            }
        }

        // Shown under the buttons whenever the total limit is exceeded, either before any
        // selection or after one.
        if (totalFileSizeLimitExceed.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp).padding(bottom = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                ErrorText(
                    text = stringResource(
                        R.string.total_size_of_all_the_files_exceeded,
                        totalFileSize.value
                    )
                )
            }
        }
    }
}

/**
 * Stores the new uri and, only when it is non-null, reads the file size and checks the limits; the
 * name and its validity are then set in every case. With the preview config, a 30000-byte file
 * gives 30000 > 50000 false and 25000 + 30000 = 55000 > 500000 false, so both flags are false. A
 * 490000-byte file trips both: 490000 > 50000, and 515000 > 500000.
 */
private fun setSelectedFileUri(
    selectedFileUri: MutableState<Uri?>,
    context: Context,
    attachmentConfig: PFinAttachmentConfig,
    selectedFileSize: MutableState<String>,
    selectedFileMaxLimit: MutableState<String>,
    isFileSizeLarger: MutableState<Boolean>,
    totalFileSizeLimitExceed: MutableState<Boolean>,
    selectedFileName: (String) -> Unit,
    isValidFileName: (Boolean) -> Unit,
    uri: Uri?
) {
    selectedFileUri.value = uri
    selectedFileUri.value?.let {
        val size = FileUtils.getFileSizeFromUri(context, it)
        selectedFileSize.value = FileUtils.formatFileSize(size)
        // Holds the same text as singleFileSize in the composable; it is refreshed here on each
        // selection so the error message has its own value.
        selectedFileMaxLimit.value = FileUtils.formatFileSize(attachmentConfig.singleFileSize)
        // Strictly greater, so a file exactly at the limit passes.
        isFileSizeLarger.value = size > attachmentConfig.singleFileSize
        totalFileSizeLimitExceed.value =
            attachmentConfig.totalAttachedFileSize + size > attachmentConfig.totalFileSize
    }
    // Empty when the uri is null or when the name lookup returns null.
    val fileName = selectedFileUri.value?.let { FileUtils.getUriFileName(context, it).orEmpty() }
        .orEmpty()
    selectedFileName(fileName)
    // The name is checked even when it is empty, so the invalid-name error after clearing depends
    // on what isValidFilename returns for an empty string.
    isValidFileName(FileUtils.isValidFilename(fileName))
}

/**
 * Renders the form with small sample limits and the picker mode; the callbacks do nothing.
 */
@ThemePreviews
@Composable
private fun AttachmentUploadPreview() {
    SydelorTheme {
        AttachmentUpload(
            clientName = "ClientName",
            shouldScan = false,
            attachmentConfig = PFinAttachmentConfig(
                formType = "PFT",
                formId = "",
                uniqueId = "",
                attachmentUploadHmacSignature = "",
                singleFileSize = 50000L,
                totalFileSize = 500000L,
                totalAttachedFileSize = 25000L
            ),
            onUpload = { uri, description -> },
            onCancel = {},
        )
    }
}
