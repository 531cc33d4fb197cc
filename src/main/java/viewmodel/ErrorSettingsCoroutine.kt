package viewmodel

import base.BaseRepository
import repository.AppSettingsContinuation

internal suspend fun errorSettingsCoroutine(
    coroutine: DefaultErrorViewModel,
    storeId: String
) {
    // The returned settings Resource overwrites any earlier value and must be set on the main
    // thread.
    coroutine.settings.value = BaseRepository.execute(
        AppSettingsContinuation(
            repository = coroutine.repository,
            storeId = storeId
        )
    )
}
