/*
 * Holds the rewards data and an untyped effective discount as Resource-wrapped live data beside
 * the rewards repository. The class has no methods.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.rewards.RewardsData
import repository.RewardsRepository
import resource.Resource

class RewardsViewModel(val repository: RewardsRepository) : ViewModel() {
    val pointsAndRewards = MutableLiveData<Resource<RewardsData>>()
    val effectiveDiscount = MutableLiveData<Resource<Any?>>()
}
