package app.baselibrary.postlist

import kotlin.jvm.internal.Lambda

class ContentLambda(val actions: PostListActions, val item: ProductListItem) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        val composer = p0 as s0.j_2
        // Masking with 0xb keeps bits 0, 1 and 3. For example, 6 gives 2 and 3 gives 3.
        if (((p1 as Number).toInt() and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            // Passes the fixed value 72 rather than p1.
            PostListActions.Content(actions, item, composer, 72)
        }
        return Unit
    }
}
