package app.baselibrary.postlist

import androidx.compose.runtime.Composable

/** One row of the post list: the item drawn by its actions. */
class ContentLambda(val actions: PostListActions, val item: ProductListItem) {
    @Composable
    operator fun invoke() {
        actions.Content(item)
    }
}
