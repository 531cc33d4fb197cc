package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The inset of a list item card from the screen's left edge. */
fun Modifier.itemStyle(): Modifier = padding(start = 16.dp)
