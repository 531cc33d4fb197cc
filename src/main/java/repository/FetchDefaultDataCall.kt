/*
 * Defers a default-data fetch as a suspend function value; invoking it calls the API through
 * SplashRepository's safeApiCall with default headers.
 */
package repository

import app.talvonia.android.network.models.defaultData.DefaultData
import resource.Resource

/** Loads the store's default data from [url], its address. */
class FetchDefaultDataCall(val repository: SplashRepository, val url: String) :
    suspend () -> Resource<DefaultData> {
    override suspend fun invoke() =
        repository.safeApiCall { repository.api.getDefaultData(url, repository.headers()) }
}
