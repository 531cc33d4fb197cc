/*
 * Exposes the retry screen's three live values. The dashboard is plain data, while the default
 * data and settings are wrapped in Resource so observers can tell success from failure. The class
 * has no methods; these fields are written through their public properties.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.talvonia.android.network.models.asyncDashboard.DashboardData
import app.talvonia.android.network.models.defaultData.DefaultData
import app.talvonia.android.network.models.settings.SettingsData
import repository.DefaultErrorRepository
import resource.Resource

/** Loads the start data again after the first try failed. */
class DefaultErrorViewModel(val repository: DefaultErrorRepository) : ViewModel() {
    val asyncDashboard = MutableLiveData<DashboardData>()
    val defaultDataV2 = MutableLiveData<Resource<DefaultData>>()
    val settings = MutableLiveData<Resource<SettingsData>>()
}
