package net.sydelor.tlog.ui.entry

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import coil.request.ImageRequest
import net.sydelor.core.camera.util.CameraHelper
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.ui.components.ThCard
import net.sydelor.core.ui.widget.datepicker.SpecificDatePickerState
import net.sydelor.core.ui.widget.timepicker.SpecificTimePickerState
import net.sydelor.tlog.ui.components.TLogDetailsProfileCard
import net.sydelor.tlog.ui.destinations.TLogReporterSelectionScreenDestination

@Composable
private fun EntryContent(
    log: TLog,
    imageRequest: ImageRequest,
    notificationReasons: List<Any>,
    formState: TLogEntryFormState,
    uiState: TLogEntryUIState,
    notificationStartTime: SpecificTimePickerState,
    notificationEndTime: SpecificTimePickerState,
    reportDate: SpecificDatePickerState,
    reportTime: SpecificTimePickerState,
    model: TLogEntryViewModel,
    navigator: AppDestinationsNavigator,
    owner: LifecycleOwner,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: Activity,
) {
    // rememberSaveable keeps these text and toggle values across configuration changes and process
    // recreation. Plain remember would reset them to their initial values.
    var notificationValue1 by rememberSaveable { mutableStateOf("") }
    var summary1 by rememberSaveable { mutableStateOf("") }
    var summaryValue2 by rememberSaveable { mutableStateOf("") }
    var toggleValue1 by rememberSaveable { mutableStateOf(false) }
    var toggleValue2 by rememberSaveable { mutableStateOf(false) }

    // Validations are cleared before submitting. Both summaries are trimmed, so text made only of
    // whitespace is sent as an empty string.
    fun onSubmit(option1: Boolean, option2: Boolean) {
        model.clearEntryFormValidations()
        model.submitTLog(
            log,
            option1,
            option2,
            notificationStartTime.specificTime.value,
            notificationEndTime.specificTime.value,
            summary1.trim(),
            summaryValue2.trim(),
            reportDate.specificDate.value,
            reportTime.specificTime.value
        )
    }

    // A single scroll state covers the whole form, so all of its sections scroll together.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Profile, notification level and summary
        Column {
            DetailsProfileCard(log, imageRequest)
            NotificationLevelSection(
                log,
                notificationReasons,
                notificationValue1,
                formState,
                uiState,
                notificationStartTime,
                notificationEndTime,
                model
            ) {
                // This callback from the notification section only sets toggleValue2 and does not
                // reset it.
                toggleValue2 = true
            }
            SummarySection(
                formState,
                uiState,
                summary1,
                summaryValue2,
                { summary1 = it },
                { summaryValue2 = it }
            )
        }

        // Reporter, photo and other details
        Column {
            ReporterSection(formState, uiState, reportTime, reportDate) {
                model.clearEntryFormValidations()
                // navigateOnce is given the lifecycle owner so that taps repeated during the
                // transition do not open the selection screen twice.
                navigator.navigateOnce(
                    owner,
                    TLogReporterSelectionScreenDestination(formState.selectedReporter?.id ?: -1)
                )
            }
            PhotoSection(
                formState,
                { model.updatePhoto(null, null) },
                {
                    // Validations and the current photo are both cleared before the capture intent
                    // is launched.
                    model.clearEntryFormValidations()
                    model.updatePhoto(null, null)
                    cameraLauncher.launch(CameraHelper.capturePhotoIntent(activity))
                }
            )
            OtherSection(log.tz, log.formId)
        }
    }
}

@Composable
private fun DetailsProfileCard(
    log: TLog,
    imageModel: Any?,
) {
    ThCard {
        TLogDetailsProfileCard(
            Modifier.padding(top = 12.dp),
            imageModel,
            log,
            false
        )
    }
}
