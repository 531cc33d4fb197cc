package viewmodel

import base.BaseRepository
import repository.FetchDefaultDataCall

internal suspend fun splashDefaultDataV2Coroutine(
    coroutine: SplashViewModel,
    storeId: String
) {
    // This makes the same request as splashDefaultDataV1Coroutine, but writes a different
    // LiveData.
    coroutine.defaultDataV2.value = BaseRepository.execute(
        FetchDefaultDataCall(
            repository = coroutine.repository,
            storeId = storeId
        )
    )
}
