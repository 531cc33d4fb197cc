package viewmodel

import base.BaseRepository
import repository.FetchMenuDataCall

internal suspend fun secondaryMenuDataCoroutine(
    viewModel: MenuViewModel,
    url: String,
    menuLocation: String
) {
    // This is the same request as the primary menu, but with isPrimaryMenu false and a separate
    // LiveData.
    viewModel.secondaryMenu.value = BaseRepository.execute(
        FetchMenuDataCall(
            repository = viewModel.repository,
            url = url,
            menuLocation = menuLocation,
            isPrimaryMenu = false
        )
    )
}
