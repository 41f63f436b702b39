package net.sydelor.mar

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.mar.ui.drug.list.DrugCountListScreenFromMar
import net.sydelor.mar.ui.history.MedicationHistoryScreen

@Destination
@RootNavGraph(start = true)
@Composable
fun DrugCountStartScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
) {

    // Throws ClassCastException if this screen is hosted in a non-Activity context.
    val activity = LocalContext.current as Activity

    // Stays null, showing no screen, until the intent extra has been read
    val openDrugCountList = rememberSaveable {
        mutableStateOf<Boolean?>(null)
    }

    // Keyed on Unit, so it runs once each time this enters composition. After recreation the saved
    // value is shown, then re-read.
    LaunchedEffect(key1 = Unit) {
        openDrugCountList.value =
            activity.intent.getBooleanExtra("BundleKey_mar_open_drug_count_list", false)
    }

    // Null draws nothing, so the wrong screen never flashes before the extra is read.
    openDrugCountList.value?.let {
        if (it) {
            DrugCountListScreenFromMar(navigator, appNavigator)
        } else {
            MedicationHistoryScreen(navigator, appNavigator)
        }
    }
}
