package app.baselibrary.postlist

import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import kotlin.jvm.internal.Lambda

class PostListLoadLambda(val view: AMSPostListComposeView, val load: MutableState<Boolean>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // This is set even while loading. onLoadMore is skipped then, and also when controller is
        // null.
        load.value = true
        if (view.isLoading.not()) {
            view.controller?.onLoadMore()
        }
        return Unit
    }
}
