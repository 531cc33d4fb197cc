package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

/**
 * Passes the item action to the post list listener, wrapping the callback in a [BooleanCallbackLambda].
 **/
class PostItemActionLambdaAlt(private val postListView: AMSPostListComposeView) : (Boolean, String, (Boolean) -> Unit) -> Unit {
    override fun invoke(pressed: Boolean, itemId: String, cb: (Boolean) -> Unit) {
        // With no listener, the action and cb are both dropped; pressed is never read.
        postListView.listener?.onItemAction(itemId, BooleanCallbackLambda(cb))
    }
}
