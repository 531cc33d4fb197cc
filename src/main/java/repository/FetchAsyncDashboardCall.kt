/*
 * Defers a dashboard fetch as a suspend function value; invoking it calls the API through
 * SplashRepository's safeApiCall with default headers and no auth token.
 */
package repository

import app.talvonia.android.network.models.asyncDashboard.DashboardData
import resource.Resource

/** Loads the home dashboard from [url], the dashboard address. */
class FetchAsyncDashboardCall(val repository: SplashRepository, val url: String) :
    suspend () -> Resource<DashboardData> {
    override suspend fun invoke() =
        repository.safeApiCall { repository.api.getAsyncDashboard(url, repository.headers()) }
}
