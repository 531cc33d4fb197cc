/*
 * A no-argument callback bound to one item; each call passes that item to actions.onItemClick.
 */
package app.baselibrary.postlist

internal class ItemActionInvoker(
    private val actions: PostListActions,
    private val item: ProductListItem
) : () -> Unit {
    override operator fun invoke() {
        actions.onItemClick.invoke(item)
    }
}
