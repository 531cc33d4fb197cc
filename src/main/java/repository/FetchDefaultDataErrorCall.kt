/*
 * Defers the default-data fetch via DefaultErrorRepository, whose getDefaultData already applies
 * safeApiCall, so invoke adds no wrapping.
 */
package repository

import app.talvonia.android.network.models.defaultData.DefaultData
import resource.Resource

/** Loads the store's default data again after a failed start. */
class FetchDefaultDataErrorCall(val repository: DefaultErrorRepository, val url: String) :
    suspend () -> Resource<DefaultData> {
    override suspend fun invoke() = repository.getDefaultData(url)
}
