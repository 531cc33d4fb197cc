/*
 * Plain value holders that screens pass into adapters and Compose code. ProductDetailFragment
 * builds a ReviewStyle for each review list and a DropdownStyle for each attribute spinner.
 */
package ui.products

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.talvonia.android.network.models.defaultData.DefaultData

/** A screen drawn in Compose. */
interface ScreenContent {
    @Composable
    fun Content()
}

/** The text colour of a Compose dropdown's entries. */
class DropdownScreen(val textColor: Color)

/** The colours of a spinner's rows. */
class DropdownStyle(val textColor: Color, val backgroundColor: Color)

/** How review rows look, and the store's date format they use. */
class ReviewStyle(
    val textColor: Color,
    val dateColor: Color,
    val countColor: Color,
    val backgroundColor: Color,
    val strokeColor: Color,
    val defaultData: DefaultData
)
