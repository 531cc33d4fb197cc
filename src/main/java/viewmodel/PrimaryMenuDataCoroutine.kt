package viewmodel

import base.BaseRepository
import repository.FetchMenuDataCall

internal suspend fun primaryMenuDataCoroutine(
    viewModel: MenuViewModel,
    url: String,
    menuLocation: String
) {
    // isPrimaryMenu is true here, unlike the secondary load. Any returned Resource replaces
    // primaryMenu.
    viewModel.primaryMenu.value = BaseRepository.execute(
        FetchMenuDataCall(
            repository = viewModel.repository,
            url = url,
            menuLocation = menuLocation,
            isPrimaryMenu = true
        )
    )
}
