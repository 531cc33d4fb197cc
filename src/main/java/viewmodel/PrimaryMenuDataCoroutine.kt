package viewmodel

import base.BaseRepository
import repository.MenuDataContinuation

internal suspend fun primaryMenuDataCoroutine(
    coroutine: MenuViewModel,
    storeId: String,
    parentUrlCode: String
) {
    // isFirstRender is true here, unlike the secondary load. Any returned Resource replaces
    // primaryMenu.
    coroutine.primaryMenu.value = BaseRepository.execute(
        MenuDataContinuation(
            repository = coroutine.repository,
            storeId = storeId,
            parentUrlKey = parentUrlCode,
            isFirstRender = true
        )
    )
}
