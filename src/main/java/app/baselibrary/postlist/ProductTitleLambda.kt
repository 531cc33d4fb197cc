package app.baselibrary.postlist

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

class ProductTitleLambda(val actions: PostListActions, val item: ProductListItem) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // A null title falls back to the formatted id; an empty title is kept as it is.
        return mutableStateOf(item.title ?: actions.formatTitle(item.id.toString()))
    }
}
