/*
 * Composes AttachmentViewerContent for a plain text file written to the activity's cache
 * directory, with full-screen image display off. It then checks that the not-supported message is
 * displayed.
 */
package net.sydelor.pfin

import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.pfin.ui.transaction.attachment.AttachmentViewerContent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An attachment that is neither a PDF nor an image is not previewed: the viewer says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentViewerContentTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aFileThatIsNeitherPdfNorImageIsNotPreviewed() {
        // A real .txt file with content, passed as a file Uri, gives the viewer an actual file to
        // inspect.
        val notes = File(rule.activity.cacheDir, "notes.txt").apply { writeText("shopping list") }
        rule.setContent {
            SydelorTheme {
                AttachmentViewerContent(Modifier, LocalContext.current, Uri.fromFile(notes), showFullScreenImage = false)
            }
        }
        // The message comes from the app's resources, so the check follows whatever text that
        // string resource holds.
        val message = rule.activity.getString(R.string.file_type_not_supported_for_preview)
        rule.onNodeWithText(message).assertIsDisplayed()
    }
}
