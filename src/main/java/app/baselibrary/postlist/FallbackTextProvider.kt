/*
 * Supplies a fresh Compose text state seeded with item.stockText, or with fallback only when
 * stockText is null, so an empty stockText is kept.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class FallbackTextProvider(
    private val item: ProductListItem,
    private val fallback: String
) : () -> MutableState<String> {
    override operator fun invoke(): MutableState<String> =
        mutableStateOf(item.stockText ?: fallback)
}
