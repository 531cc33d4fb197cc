/*
 * Fills in a missing post label. When item.label is null or empty, it builds the post URL from the
 * item id and passes it through TextLoadingUtils.load on Dispatchers.Default. The result goes to
 * labelState and back into item.label, so a later call for the same item does nothing.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import common.TextLoadingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun postLabelCoroutine(
    labelState: MutableState<String>,
    actions: PostListActions,
    item: ProductListItem
) {
    val label = item.label

    label.isNullOrEmpty().not().let { hasLabel ->
        if (!hasLabel) {
            withContext(Dispatchers.Default) {
                val id = item.id.toString()
                val raw = actions.buildPostUrl(id)
                val processed = TextLoadingUtils.load(raw)
                labelState.value = processed
                item.label = (processed)
            }
        }
    }
}
