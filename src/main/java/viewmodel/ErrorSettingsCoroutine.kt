/*
 * Fetches app settings for the error screen and assigns the returned Resource, whatever its state,
 * to settings.
 */
package viewmodel

import base.BaseRepository
import repository.FetchAppSettingsCall

internal suspend fun errorSettingsCoroutine(
    viewModel: DefaultErrorViewModel,
    url: String
) {
    viewModel.settings.value = BaseRepository.execute(
        FetchAppSettingsCall(
            repository = viewModel.repository,
            url = url
        )
    )
}
