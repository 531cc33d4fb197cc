package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

class ContentComposer(val actions: PostListActions, val item: ProductListItem, val changed: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        val composer = p0 as s0.j_2
        (p1 as Number).toInt()
        // Sets bit 0 of changed before passing it on, so 2 becomes 3.
        PostListActions.Content(actions, item, composer, changed or 1)
        return Unit
    }
}
