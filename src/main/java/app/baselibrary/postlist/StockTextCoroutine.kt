/*
 * When item.stockText is null or empty, runs TextLoadingUtils.load on fallback on Dispatchers.IO.
 * It stores the result in stockState and item.stockText, so later calls skip the load.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import common.TextLoadingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun stockTextCoroutine(
    stockState: MutableState<String>,
    item: ProductListItem,
    fallback: String
) {
    val text = item.stockText

    text.isNullOrEmpty().not().let { hasText ->
        if (!hasText) {
            withContext(Dispatchers.IO) {
                val processed = TextLoadingUtils.load(fallback)
                stockState.value = (processed)
                item.stockText = (processed)
            }
        }
    }
}
