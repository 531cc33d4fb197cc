package viewmodel

import base.BaseRepository
import repository.FetchDefaultDataErrorCall

internal suspend fun errorDefaultDataV2Coroutine(
    coroutine: DefaultErrorViewModel,
    storeId: String
) {
    // This uses FetchDefaultDataErrorCall rather than FetchDefaultDataCall. The result lands in
    // defaultDataV2.
    coroutine.defaultDataV2.value = BaseRepository.execute(
        FetchDefaultDataErrorCall (
            repository = coroutine.repository,
            storeId = storeId
        )
    )
}
