package repository

import app.talvonia.android.network.models.settings.SettingsData
import base.BaseRepository
import resource.Resource
import network.ApiService

/**
 * Both calls send default headers with no auth token.
 */
class DefaultErrorRepository(private val api: ApiService) : BaseRepository() {
    suspend fun getAsyncDashboard(url: String) = safeApiCall {
        api.getAsyncDashboard(url, headers())
    }

    suspend fun getAppSettings(url: String) = safeApiCall {
        api.getAppSettings(url, headers())
    }

    suspend fun getDefaultData(url: String) = safeApiCall { api.getDefaultData(url, headers()) }
}

/** Loads the store's settings from [storeId], the settings address. */
class AppSettingsContinuation(val repository: DefaultErrorRepository, val storeId: String) :
    suspend () -> Resource<SettingsData> {
    override suspend fun invoke() = repository.getAppSettings(storeId)
}
