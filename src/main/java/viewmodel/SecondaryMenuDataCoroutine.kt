package viewmodel

import base.BaseRepository
import repository.MenuDataContinuation

internal suspend fun secondaryMenuDataCoroutine(
    coroutine: MenuViewModel,
    storeId: String,
    parentUrlCode: String
) {
    // This is the same request as the primary menu, but with isFirstRender false and a separate
    // LiveData.
    coroutine.secondaryMenu.value = BaseRepository.execute(
        MenuDataContinuation(
            repository = coroutine.repository,
            storeId = storeId,
            parentUrlKey = parentUrlCode,
            isFirstRender = false
        )
    )
}
