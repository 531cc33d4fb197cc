/*
 * Holds the repository and one LiveData per home screen request, each carrying a Resource;
 * coroutine functions such as wishListCoroutine2 set these once their calls finish.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.asyncDashboard.DashboardData
import app.talvonia.android.network.models.order.CreateOrderResponse
import app.talvonia.android.network.models.userProfile.UserProfileData
import repository.HomeRepository
import resource.Resource

class HomeViewModel(val repository: HomeRepository) : ViewModel() {
    val dashboardData: MutableLiveData<Resource<DashboardData>> = MutableLiveData()
    val userProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
    /**
     * Set by wishListCoroutine2 after its onResult callback has run, whatever the outcome.
     */
    val wishListResult: MutableLiveData<Resource<ArrayList<String>>> = MutableLiveData()
    val removeWishListResult: MutableLiveData<Resource<ArrayList<String>>> = MutableLiveData()
    val orderResult: MutableLiveData<Resource<CreateOrderResponse>> = MutableLiveData()
    val signOutResult: MutableLiveData<Resource<okhttp3.ResponseBody>> = MutableLiveData()
}
