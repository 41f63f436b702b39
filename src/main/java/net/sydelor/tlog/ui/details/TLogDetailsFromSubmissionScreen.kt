/*
 * Shows the details of a TLog that is passed in directly rather than loaded by this screen. A
 * Scaffold supplies an app bar with back navigation and the default option menu. Its body hands
 * the TLog to TLogDetails with the client image and the TLog image resolved here. The view model
 * is used only to look up the image URL for the TLog's form.
 */
package net.sydelor.tlog.ui.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import net.sydelor.clientlist.data.model.ClientImageModel
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.tlog.R

/**
 * The caller supplies the TLog, and the Hilt view model is needed only to get the image URL.
 */
@Composable
fun TLogDetailsFromSubmissionScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    tlog: TLog,
    viewModel: TLogDetailsViewModel = hiltViewModel()
) {
    // Both locals are read during composition because CompositionLocals cannot be read inside the
    // non-composable back-click lambda.
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current

    Scaffold(
        modifier = Modifier.testTag("TLogDetailsScreen"),
        topBar = {
            ThAppBar(
                title = stringResource(R.string.tlog_details),
                showBackButton = true,
                onBackClick = { navigator.navigateUpOnce(owner) },
                actions = { ThDefaultOptionMenu(appNavigator) }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Inside apply, clientId, formId and isProgramBasedTLog resolve against the passed
            // tlog.
            tlog.apply {
                // isLoading is fixed to false because the TLog is already in hand and nothing is
                // fetched here.
                TLogDetails(
                    isLoading = false,
                    clientImageModel = if (!isProgramBasedTLog) {
                        // A client image is built only for TLogs that are not program-based, using
                        // the TLog's clientId.
                        ClientImageModel.getClientImageModel(context, clientId)
                    } else {
                        // Program-based TLogs pass null, so no client image is given to
                        // TLogDetails.
                        null
                    },
                    tlogImageModel = viewModel.getTLogImageUrl(formId).let {
                        ThHttpClient.buildImageRequest(context, it)
                    }
                )
            }
        }
    }
}
