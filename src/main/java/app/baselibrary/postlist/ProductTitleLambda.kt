/*
 * Builds a new state that holds the item's title. When the title is null, it holds the actions'
 * formatted version of the item id instead.
 */
package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ProductTitleLambda(val actions: PostListActions, val item: ProductListItem) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(item.title ?: actions.formatTitle(item.id.toString()))
    }
}
