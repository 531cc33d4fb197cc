/*
 * Holds one reusable composable lambda that wraps Content, which emits nothing.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.Composable

object PreviewCache {
    val contentComposable: @Composable () -> Unit = { Content() }

    /** Emits nothing. */
    @Composable
    fun Content() {
    }
}
