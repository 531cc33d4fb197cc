/*
 * Composable object whose invoke places one Material Text in the composition.
 */
package ui.products

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableLambdaB {
    @Composable
    operator fun invoke() {
        Text("")
    }
}
