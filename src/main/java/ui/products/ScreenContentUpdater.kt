/*
 * Composable wrapper that renders the owner ScreenContent's Content each time it is invoked.
 */
package ui.products

import androidx.compose.runtime.Composable

class ScreenContentUpdater(val owner: ScreenContent, val flags: Int) {
    @Composable
    operator fun invoke() {
        // Re-runs Content.
        owner.Content()
    }
}
