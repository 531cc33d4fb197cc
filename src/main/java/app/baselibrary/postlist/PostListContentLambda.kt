package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class PostListContentLambda(val view: AMSPostListComposeView, val changed: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        val composer = p0 as s0.j_2
        (p1 as Number).toInt()
        // Sets bit 0 of changed before passing it on. The cast throws if p1 is not a Number.
        AMSPostListComposeView.PostListContent(view, composer, changed or 1)
        return Unit
    }
}
