/*
 * Splash-screen dashboard load: only on a successful fetch does it create the ApiData singleton if
 * needed and store the DashboardData against asyncDashboard. Failed or loading results are
 * ignored.
 */
package viewmodel

import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.DashboardData
import base.BaseRepository
import resource.Resource
import repository.FetchAsyncDashboardCall

internal suspend fun splashAsyncDashboardCoroutine(
    viewModel: SplashViewModel,
    url: String,
) {
    val apiResponse = BaseRepository.execute(
        FetchAsyncDashboardCall(
            repository = viewModel.repository,
            url = url
        )
    )

    if (apiResponse is Resource.Success) {
        ApiData.instance = ApiData.instance ?: ApiData()
        ApiData.instance!!.setAsyncDashboard(viewModel.asyncDashboard, apiResponse.data as DashboardData)
    }
}
