/*
 * Composable content for a dropdown menu row that draws the given text in the item's textColor.
 */
package ui.products

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class DropdownMenuItemContent(val text: String, val item: DropdownScreen) {
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        Text(text, color = item.textColor)
    }
}
