/*
 * Holds the wishlist add result, a Resource of id strings, beside the home repository. The class
 * has no methods.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.HomeRepository
import resource.Resource

class WishListViewModel(val repository: HomeRepository) : ViewModel() {
    val wishListResult = MutableLiveData<Resource<ArrayList<String>>>()
}
