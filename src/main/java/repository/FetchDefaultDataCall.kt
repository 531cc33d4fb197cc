package repository

import app.talvonia.android.network.models.defaultData.DefaultData
import resource.Resource

/** Loads the store's default data from [storeId], its address. */
class FetchDefaultDataCall(val repository: SplashRepository, val storeId: String) :
    suspend () -> Resource<DefaultData> {
    override suspend fun invoke() =
        repository.safeApiCall { repository.api.getDefaultData(storeId, repository.buildParams()) }
}
