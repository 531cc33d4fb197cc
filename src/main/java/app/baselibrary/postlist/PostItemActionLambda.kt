/*
 * Sends an item action by id to the post list view's listener and relays its boolean reply to
 * callBack.
 */
package app.baselibrary.postlist

import com.obvomex.baselibrary.custompost.AMSPostListComposeView

class PostItemActionLambda(val postListView : AMSPostListComposeView) :
    (Boolean, String, (Boolean) -> Unit) -> Unit {
    override fun invoke(pressed: Boolean, itemId: String, callBack: (Boolean) -> Unit) {
        // With no listener set, callBack never runs.
        postListView.listener?.onItemAction(
            itemId
        ) {
            callBack(it)
        }
    }
}
