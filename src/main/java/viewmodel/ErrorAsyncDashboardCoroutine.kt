package viewmodel

import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.asyncDashboard.DashboardData
import base.BaseRepository
import resource.Resource
import repository.AsyncDashboardContinuation

internal suspend fun errorAsyncDashboardCoroutine(
    coroutine: DefaultErrorViewModel,
    storeId: String,
) {
    val apiResponse = BaseRepository.execute(
        AsyncDashboardContinuation(
            repository = coroutine.repository,
            storeId = storeId
        )
    )

    // A non-success result is dropped here. The first success creates the shared ApiData instance
    // before the dashboard is set.
    if (apiResponse is Resource.Success) {
        ApiData.instance = ApiData.instance ?: ApiData()
        ApiData.instance!!.setAsyncDashboard(coroutine.asyncDashboard, apiResponse.data as DashboardData)
    }
}
