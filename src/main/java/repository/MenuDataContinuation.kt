package repository

import app.talvonia.android.network.models.customMenu.CustomMenu
import resource.Resource

/** Loads a menu: [storeId] is its address, [parentUrlKey] its location, [isFirstRender] the primary menu. */
class MenuDataContinuation(
    val repository: MenuRepository,
    val storeId: String,
    val parentUrlKey: String,
    val isFirstRender: Boolean
) : suspend () -> Resource<CustomMenu> {
    override suspend fun invoke() = repository.getMenuData(storeId, parentUrlKey, isFirstRender)
}
