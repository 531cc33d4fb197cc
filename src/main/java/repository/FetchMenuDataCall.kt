/*
 * Holds a menu request's address, location and primary flag so the fetch can run later; invoking
 * it passes all three to MenuRepository.getMenuData.
 */
package repository

import app.talvonia.android.network.models.customMenu.CustomMenu
import resource.Resource

/** Loads a menu: [url] is its address, [menuLocation] its location, [isPrimaryMenu] whether it is the primary menu. */
class FetchMenuDataCall(
    val repository: MenuRepository,
    val url: String,
    val menuLocation: String,
    val isPrimaryMenu: Boolean
) : suspend () -> Resource<CustomMenu> {
    override suspend fun invoke() = repository.getMenuData(url, menuLocation, isPrimaryMenu)
}
