/*
 * Supplies a fresh Compose text state holding item.label, or, when label is null, the URL that
 * actions.buildPostUrl builds from the item id as a string.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class PostIdLabelProvider(
    private val actions: PostListActions,
    private val item: ProductListItem
) : () -> MutableState<String> {
    override operator fun invoke(): MutableState<String> =
        mutableStateOf(item.label ?: actions.buildPostUrl(item.id.toString()))
}
