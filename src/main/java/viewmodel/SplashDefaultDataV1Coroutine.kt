/*
 * Fetches default data for the splash screen and assigns the returned Resource, whatever its
 * state, to defaultDataV1.
 */
package viewmodel

import base.BaseRepository
import repository.FetchDefaultDataCall

internal suspend fun splashDefaultDataV1Coroutine(
    viewModel: SplashViewModel,
    url: String,
) {
    viewModel.defaultDataV1.value = BaseRepository.execute(
        FetchDefaultDataCall(
            repository = viewModel.repository,
            url = url
        )
    )
}
