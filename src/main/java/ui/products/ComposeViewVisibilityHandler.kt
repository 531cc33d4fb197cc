/*
 * Shows the main activity's compose view and sets its content to MainActivityContent, but only
 * when ProductHelper allows the compose view and the received flag is false. The fragment's
 * activity must be a MainActivity, or the cast throws ClassCastException.
 */
package ui.products

import android.view.View
import app.talvonia.android.ui.activities.MainActivity
import composables.MainActivityContent
import helpers.ProductHelper

class ComposeViewVisibilityHandler(val fragment: ComposeHostFragment) : (Boolean) -> Unit {
    override fun invoke(isShown: Boolean) {
        if (ProductHelper.shouldShowComposeView(fragment.requireContext())) {
            if (!isShown) {
                val activity = fragment.activity as MainActivity
                activity.composeView.visibility = View.VISIBLE
                activity.composeView.setContent { MainActivityContent(activity)() }
            }
        }
    }
}
