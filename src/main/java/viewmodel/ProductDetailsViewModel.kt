/*
 * Holds the details screen's live results together with its variation choice. select records an
 * attribute's option and drops any earlier match. validateAttributes searches for the variation
 * that fits every choice, and getCurrentProduct returns that match or the base product. So select
 * must be followed by validateAttributes before getCurrentProduct shows the new choice, and
 * product must be set before getCurrentProduct is called without a match.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.asyncDashboard.Value
import app.talvonia.android.network.models.order.CreateOrderResponse
import app.talvonia.android.network.models.rewards.RewardsData
import repository.ProductDetailsRepository
import resource.Resource

/** A product's details screen: the product, its variations and reviews, its points and orders. */
class ProductDetailsViewModel(val repository: ProductDetailsRepository) : ViewModel() {
    val productDetails = MutableLiveData<Resource<Any?>>()
    val productVariations = MutableLiveData<Resource<Any?>>()
    val productReviews = MutableLiveData<Resource<Any?>>()
    val pointsAndRewards = MutableLiveData<Resource<RewardsData>>()
    val orderResult = MutableLiveData<Resource<CreateOrderResponse>>()

    var product: Value? = null
    var variations: List<Value> = emptyList()
    /**
     * Keeps insertion order, so the error text lists attributes in the order they were first
     * chosen. Choosing an attribute again replaces its option in place.
     */
    private val selected = LinkedHashMap<String, String>()
    private var variation: Value? = null

    fun select(attribute: String, option: String) {
        selected[attribute] = option
        // Clears the match so that a variation chosen for an earlier selection is not returned.
        variation = null
    }

    fun getSelectedAttributes(): Collection<Map.Entry<String, String>> = selected.entries

    /** The chosen variation once the attributes are checked, else the product. */
    fun getCurrentProduct(): Value = variation ?: product!!

    /**
     * Checks the chosen attributes: (false, "") while one is not chosen, (false, " Size: XL") when no
     * variation has the choice, else (true, "") with that variation as the current product.
     */
    fun validateAttributes(context: Context): Pair<Boolean, String> {
        // A null product counts as having no attributes, so the check goes straight on to the
        // variation search.
        if (product?.attributes.orEmpty().any { it.name !in selected }) return false to ""
        // Takes the first variation whose own attributes all equal the chosen options. A variation
        // with no attributes matches any choice.
        variation = variations.firstOrNull { v -> v.attributes.orEmpty().all { selected[it.name] == it.defaultSelectedValue } }
        return if (variation != null) true to "" else false to selected.entries.joinToString("") { " ${it.key}: ${it.value}" }
    }
}
