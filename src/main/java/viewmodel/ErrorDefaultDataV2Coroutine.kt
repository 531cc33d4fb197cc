/*
 * Loads default data through the error-screen call and assigns the returned Resource to
 * defaultDataV2, success or not.
 */
package viewmodel

import base.BaseRepository
import repository.FetchDefaultDataErrorCall

internal suspend fun errorDefaultDataV2Coroutine(
    viewModel: DefaultErrorViewModel,
    url: String
) {
    viewModel.defaultDataV2.value = BaseRepository.execute(
        FetchDefaultDataErrorCall (
            repository = viewModel.repository,
            url = url
        )
    )
}
