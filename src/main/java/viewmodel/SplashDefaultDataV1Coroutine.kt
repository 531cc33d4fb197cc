package viewmodel

import base.BaseRepository
import repository.FetchDefaultDataCall

internal suspend fun splashDefaultDataV1Coroutine(
    coroutine: SplashViewModel,
    storeId: String,
) {
    // This is the same FetchDefaultDataCall as the V2 loader. Only the target LiveData differs.
    coroutine.defaultDataV1.value = BaseRepository.execute(
        FetchDefaultDataCall(
            repository = coroutine.repository,
            storeId = storeId
        )
    )
}
