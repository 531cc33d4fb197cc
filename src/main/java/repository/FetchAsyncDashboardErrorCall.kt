/*
 * Runs the same dashboard fetch as the start-up call, but through DefaultErrorRepository, whose
 * getAsyncDashboard already wraps the call in safeApiCall.
 */
package repository

import app.talvonia.android.network.models.asyncDashboard.DashboardData
import resource.Resource

/** Loads the home dashboard again after a failed start. */
class FetchAsyncDashboardErrorCall(val repository: DefaultErrorRepository, val url: String) :
    suspend () -> Resource<DashboardData> {
    override suspend fun invoke() = repository.getAsyncDashboard(url)
}
