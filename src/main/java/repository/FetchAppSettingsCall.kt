/*
 * Defers a settings fetch as a suspend function value; invoking it delegates to
 * DefaultErrorRepository.getAppSettings, which applies safeApiCall.
 */
package repository

import app.talvonia.android.network.models.settings.SettingsData
import resource.Resource

/** Loads the store's settings from [url], the settings address. */
class FetchAppSettingsCall(val repository: DefaultErrorRepository, val url: String) :
    suspend () -> Resource<SettingsData> {
    override suspend fun invoke() = repository.getAppSettings(url)
}
