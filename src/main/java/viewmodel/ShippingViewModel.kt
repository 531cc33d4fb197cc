/*
 * Holds LiveData for the user profile and the shipping methods, and starts shipping method updates
 * in viewModelScope, which cancels them when the view model is cleared.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.talvonia.android.network.models.shipping.ShippingMethodModel
import app.talvonia.android.network.models.shipping.ShippingMethodResponse
import app.talvonia.android.network.models.userProfile.UserProfileData
import resource.Resource
import kotlinx.coroutines.launch
import repository.ShippingRepository

class ShippingViewModel(val repository: ShippingRepository) : ViewModel() {
    val userProfile = MutableLiveData<Resource<UserProfileData>>()
    val shippingMethods = MutableLiveData<Resource<List<ShippingMethodResponse>>>()

    /**
     * Returns before the request finishes, because the work runs in a coroutine that gets this
     * view model passed in.
     */
    fun updateShippingMethod(url: String, params: ShippingMethodModel) {
        viewModelScope.launch {
            updateShippingMethodCoroutine(this@ShippingViewModel, url, params)
        }
    }
}
