/*
 * Fetches the async dashboard for the error screen and, only on success, stores the DashboardData
 * in the shared ApiData singleton against the view model's asyncDashboard. Any other result is
 * dropped.
 */
package viewmodel

import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.DashboardData
import base.BaseRepository
import resource.Resource
import repository.FetchAsyncDashboardErrorCall

internal suspend fun errorAsyncDashboardCoroutine(
    viewModel: DefaultErrorViewModel,
    url: String,
) {
    val apiResponse = BaseRepository.execute(
        FetchAsyncDashboardErrorCall(
            repository = viewModel.repository,
            url = url
        )
    )

    if (apiResponse is Resource.Success) {
        // Creates the singleton if none exists yet, before the next line dereferences it.
        ApiData.instance = ApiData.instance ?: ApiData()
        ApiData.instance!!.setAsyncDashboard(viewModel.asyncDashboard, apiResponse.data as DashboardData)
    }
}
