/*
 * Defines the navigation destination that opens the attachment viewer. It builds a route pattern
 * with two path arguments and an optional uri query argument, and turns concrete values into a
 * Direction. It also reads those values back from a Bundle or a SavedStateHandle into NavArgs.
 * Content unpacks NavArgs and passes them to AttachmentViewerScreen, together with a navigator
 * taken from the dependency container. The argument names must match across route, arguments,
 * invoke and both argsFrom methods, and the path segments must keep the order of the route.
 */
package net.sydelor.pfin.ui.destinations

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.pfin.ui.navtype.uriNavType
import net.sydelor.pfin.ui.transaction.attachment.AttachmentViewerScreen

object AttachmentViewerScreenDestination : TypedDestination<AttachmentViewerScreenDestination.NavArgs> {
    override val baseRoute: String =
        "attachment_viewer_screen"
    /**
     * The path segments are required arguments, while uri is a query parameter so that it can be
     * left out.
     */
    override val route: String =
        "${baseRoute}/{attachmentName}/{deleteFileOnDispose}?uri={uri}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            androidx.navigation.navArgument("attachmentName") {
                type = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType;
            },
            androidx.navigation.navArgument("uri") {
                // Nullable with a null default, matching NavArgs.uri, so a route whose uri query
                // is absent still matches this destination.
                type = uriNavType;
                nullable = true;
                defaultValue = null;
            },
            androidx.navigation.navArgument("deleteFileOnDispose") {
                type =
                    com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType;
            },
        )

    /**
     * Turns a whole NavArgs value into a Direction by handing its fields to the field-based
     * overload below.
     */
    override operator fun invoke(navArgs: NavArgs): Direction {
        return invoke(
            attachmentName = navArgs.attachmentName,
            uri = navArgs.uri,
            deleteFileOnDispose = navArgs.deleteFileOnDispose,
        )
    }

    operator fun invoke(
        attachmentName: String,
        uri: Uri? = null,
        deleteFileOnDispose: Boolean,
    ): Direction {
        // Places the values in the same order as the route pattern: attachmentName, then
        // deleteFileOnDispose as path segments, then uri after ?uri=.
        return Direction(
            "$baseRoute/${
                DestinationsStringNavType.serializeValue(
                    argName = "attachmentName",
                    value = attachmentName
                )
            }/${
                DestinationsBooleanNavType.serializeValue(
                    value = deleteFileOnDispose
                )
            }?uri=${
                uriNavType.serializeValue(
                    value = uri
                )
            }"
        )
    }

    /**
     * A missing attachmentName or deleteFileOnDispose throws RuntimeException, while a missing uri
     * yields null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            attachmentName = DestinationsStringNavType.safeGet(bundle, "attachmentName")
                ?: throw RuntimeException("'attachmentName' argument is mandatory, but was not present!"),
            uri = uriNavType.safeGet(bundle, "uri"),
            deleteFileOnDispose = DestinationsBooleanNavType.safeGet(bundle, "deleteFileOnDispose")
                ?: throw RuntimeException("'deleteFileOnDispose' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Follows the same rules as the Bundle variant but reads from the saved state.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            attachmentName = DestinationsStringNavType.get(savedStateHandle, "attachmentName")
                ?: throw RuntimeException("'attachmentName' argument is mandatory, but was not present!"),
            uri = uriNavType.get(savedStateHandle, "uri"),
            deleteFileOnDispose = DestinationsBooleanNavType.get(savedStateHandle, "deleteFileOnDispose")
                ?: throw RuntimeException("'deleteFileOnDispose' argument is mandatory, but was not present!"),
        )
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // Destructures in the constructor order of NavArgs, so reordering its fields would swap
        // these values.
        val (attachmentName, uri, deleteFileOnDispose) = navArgs
        AttachmentViewerScreen(
            navigator = dependenciesContainer.require<AppDestinationsNavigator>(),
            attachmentName = attachmentName,
            uri = uri,
            deleteFileOnDispose = deleteFileOnDispose,
        )
    }

    data class NavArgs(
        val attachmentName: String,
        val uri: Uri? = null,
        val deleteFileOnDispose: Boolean,
    )
}
