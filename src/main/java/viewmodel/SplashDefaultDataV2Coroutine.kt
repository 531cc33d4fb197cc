/*
 * Makes the same FetchDefaultDataCall as the V1 load, but the returned Resource goes to
 * defaultDataV2 instead.
 */
package viewmodel

import base.BaseRepository
import repository.FetchDefaultDataCall

internal suspend fun splashDefaultDataV2Coroutine(
    viewModel: SplashViewModel,
    url: String
) {
    viewModel.defaultDataV2.value = BaseRepository.execute(
        FetchDefaultDataCall(
            repository = viewModel.repository,
            url = url
        )
    )
}
