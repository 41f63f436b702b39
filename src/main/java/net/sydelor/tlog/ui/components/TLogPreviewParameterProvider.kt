/*
 * Supplies two sample TLog values for Compose previews. Each value is built by position from the
 * TLog constructor, with mostly empty strings and lists. Each sample gets its own rendering of a
 * composable that takes a TLog preview parameter. The two samples differ only in a few positional
 * values: one int, one flag, the program label and the name text.
 */
package net.sydelor.tlog.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.sydelor.core.network.data.domain.tlog.TLog

class TLogPreviewParameterProvider : PreviewParameterProvider<TLog> {
    /**
     * The getter builds a new sequence and new TLog objects on every read, so nothing is shared
     * between reads.
     */
    override val values: Sequence<TLog>
        get() = sequenceOf(
            TLog(
                "",
                "",
                "",
                3,
                emptyList(),
                false,
                "",
                emptyList(),
                false,
                "",
                "",
                false,
                1,
                "Day Program",
                1,
                "John Doe",
                1,
                "",
                "",
                "",
                "",
                1,
                "",
                "",
                "",
                "",
                "",
            ),
            TLog(
                "",
                "",
                "",
                2,
                emptyList(),
                false,
                "",
                emptyList(),
                false,
                "",
                "",
                true,
                1,
                "Residential Program",
                0,
                "",
                1,
                "",
                "",
                "",
                "",
                1,
                "",
                "",
                "",
                "",
                "",
            ),
        )
}
