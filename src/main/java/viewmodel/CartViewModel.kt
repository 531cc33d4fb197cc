/*
 * Holds the repository and the LiveData that cart screens observe; verifyCartItemsCoroutine writes
 * its outcome into verifyCartResult.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.cart.VerifyCartItemsResponse
import app.talvonia.android.network.models.countries.CountryData
import app.talvonia.android.network.models.rewards.RewardsData
import repository.CartRepository
import resource.Resource

class CartViewModel(val repository: CartRepository) : ViewModel() {

    /**
     * Both the Resource and the value may be null.
     */
    val countries = MutableLiveData<Resource<CountryData?>?>()
    val verifyCartResult = MutableLiveData<Resource<VerifyCartItemsResponse?>>()
    val rewards = MutableLiveData<Resource<RewardsData>>()
}
