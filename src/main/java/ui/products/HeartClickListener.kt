/*
 * Toggles a home card's product in the wishlist through StoreActions. The heart icon changes only
 * when the store reports success.
 */
package ui.products

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.talvonia.android.R
import app.talvonia.android.network.models.asyncDashboard.Value

/**
 * The heart on a home card: adds the product to the signed-in user's wishlist, or takes it out,
 * and turns red or plain when the store agrees. On the home screen a change also refreshes it.
 */
class HeartClickListener(private val fragment: Fragment, private val product: Value, private val heart: ImageView) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val actions = StoreActions(fragment.requireContext(), fragment.lifecycleScope)
        val id = product.id.toString()
        // The direction is decided from the wishlist state at tap time. If it is already
        // wishlisted, the tap removes it.
        val adding = !actions.isWishlisted(id)
        // On failure the icon is left as it was, so it keeps matching the store's state.
        val shown: (Boolean) -> Unit = { done ->
            if (done) heart.setImageResource(if (adding) R.drawable.ic_heart_red else R.drawable.ic_heart)
        }
        // The safe cast also matches subclasses such as HomeFragment2, so they get the wrapped
        // callback too.
        val report = (fragment as? HomeFragment)?.let { BooleanCallbackNavigator(shown, it) } ?: shown
        if (adding) actions.addToWishlist(id, report) else actions.removeFromWishlist(id, report)
    }
}
