/*
 * Holds the start screen's live values beside the splash repository. The dashboard is plain data,
 * and defaultDataV1 and defaultDataV2 are separate Resource results of the same type. The class
 * has no methods.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.asyncDashboard.DashboardData
import app.talvonia.android.network.models.defaultData.DefaultData
import repository.SplashRepository
import resource.Resource

/** The start screen's data: the store's defaults and its home dashboard. */
class SplashViewModel(val repository: SplashRepository) : ViewModel() {
    val asyncDashboard = MutableLiveData<DashboardData>()
    val defaultDataV1 = MutableLiveData<Resource<DefaultData>>()
    val defaultDataV2 = MutableLiveData<Resource<DefaultData>>()
}
