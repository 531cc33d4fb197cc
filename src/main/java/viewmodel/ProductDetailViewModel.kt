/*
 * Holds two Resource-wrapped live results beside the product list repository: a raw response body
 * in iapResult and the wishlist ids.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import repository.ProductListRepository
import resource.Resource

/** A product's purchase checks and wishlist adds, through the product list's calls. */
class ProductDetailViewModel(val repository: ProductListRepository) : ViewModel() {
    val iapResult = MutableLiveData<Resource<ResponseBody>>()
    val wishListResult = MutableLiveData<Resource<ArrayList<String>>>()
}
