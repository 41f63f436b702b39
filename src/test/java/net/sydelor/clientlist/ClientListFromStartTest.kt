package net.sydelor.clientlist

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.ClientListActivity
import net.sydelor.core.model.data.domain.common.Client
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** After the app's login: ClientListActivity as a caller opens it, returning the picked client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"], qualifiers = "w411dp-h891dp")
class ClientListFromStartTest {

    /**
     * An empty rule starts no activity of its own; it finds the Compose content of the activity
     * built below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun clientListSearchesAndReturnsThePickedClientToItsCaller() {
        val dashboard = SignIn.toDashboard()
        val intent = Intent(dashboard, ClientListActivity::class.java)
            .putExtra(ClientListActivity.EXTRA_CLIENT_LIST_URL_MODULE_ORDINAL, ClientURLModule.TIME_TRACKING.ordinal)
        val picker = Robolectric.buildActivity(ClientListActivity::class.java, intent).setup().get()
        compose.waitUntil(15_000) {
            AppStart.settle(100)
            compose.onAllNodesWithText("Baker, Tom", substring = true).fetchSemanticsNodes().isNotEmpty()
        }

        compose.onNode(hasSetTextAction()).performTextInput("lopez")
        // Waiting for the first name to vanish makes the tap below land on the filtered list.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Baker, Tom", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Lopez, Ana", substring = true).performClick()
        AppStart.settle(200)

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        @Suppress("DEPRECATION")
        val client = shadowOf(picker).resultIntent.extras!!.get("BundleKey_client") as Client
        assertEquals(102, client.id)
    }
}
