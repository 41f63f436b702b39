package net.sydelor.clientlist.ui.program

import androidx.compose.runtime.Composable
import net.sydelor.core.model.common.Program
import net.sydelor.core.ui.components.TrailingIcon
import net.sydelor.core.ui.widget.details.DetailsRow

/**
 * One program of the program list: its name over its site, with the arrow that says a tap goes on.
 */
@Composable
fun ProgramListItem(
    program: Program,
    onClickProgramItem: (program: Program) -> Unit,
) {
    DetailsRow(
        label = program.name,
        value = program.siteName,
        trailingContent = { TrailingIcon() },
        onClick = { onClickProgramItem(program) },
    )
}
