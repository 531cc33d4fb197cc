/*
 * Holds the billing repository and the LiveData that billingDetailsCoroutine fills with the
 * repository's update result.
 */
package viewmodel

import repository.BillingRepository
import resource.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.userProfile.UserProfileData

class BillingViewModel(val repository: BillingRepository) : ViewModel() {
    val billingDetails : MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
}
