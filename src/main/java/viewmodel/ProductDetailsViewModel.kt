package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
}
