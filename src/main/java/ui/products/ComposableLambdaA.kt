/*
 * Composable object that emits a single Material Text element when invoked.
 */
package ui.products

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableLambdaA {
    @Composable
    operator fun invoke() {
        Text("")
    }
}
