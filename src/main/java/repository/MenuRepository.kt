/*
 * Loads a navigation menu inside safeApiCall, choosing between the network and a local cache. When
 * a connectivity checker reports no connection, it rebuilds a CustomMenu from the primary or
 * secondary cached rows of dashboardDao. Otherwise it fetches from ApiService and, when
 * FeatureFlags.menuCacheEnabled is set, writes the response into the matching table before
 * returning it. Primary and secondary menus are stored as separate entity types, MenuItemEntity
 * and MenuItemRecord, with the same fields.
 */
package repository

import app.talvonia.android.base.AppDatabase
import app.talvonia.android.network.models.customMenu.CustomMenu
import app.talvonia.android.network.models.customMenu.CustomMenuItem
import base.BaseRepository
import config.FeatureFlags
import entity.MenuItemEntity
import entity.MenuItemRecord
import network.ApiService
import network.ConnectivityChecker

class MenuRepository(
    private val api: ApiService,
    private val database: AppDatabase?,
    private val connectivity: ConnectivityChecker?
) : BaseRepository() {

    /**
     * isPrimaryMenu picks which cache table is read or written, while url and menuLocation reach
     * only the network call.
     */
    suspend fun getMenuData(url: String, menuLocation: String, isPrimaryMenu: Boolean) = safeApiCall {

        // A null checker counts as online, so without one every call goes to the network.
        val isOffline = connectivity != null && !connectivity.isConnected()
        if (isOffline) {
            // With caching off, an offline call returns an empty menu without trying the request.
            if (!FeatureFlags.menuCacheEnabled) return@safeApiCall CustomMenu()

            val cached = if (isPrimaryMenu) {
                database?.dashboardDao()?.getPrimaryMenuItems()
            } else {
                database?.dashboardDao()?.getSecondaryMenuItems()
            }

            // A null database, a null DAO or an empty table all give an empty menu.
            if (cached.isNullOrEmpty()) return@safeApiCall CustomMenu()

            val menu = CustomMenu()
            // Ids are cached as strings and turned back with toInt, which throws on a stored id
            // that is not a number.
            menu.addAll(cached.map { entity ->
                CustomMenuItem(
                    ID = entity.id.toInt(),
                    object_id = entity.objectId,
                    children = entity.children,
                    `object` = entity.objectName,
                    post_type = entity.postType,
                    url = entity.url,
                    title = entity.title,
                    type = entity.type
                )
            })
            return@safeApiCall menu
        }

        // Online — fetch fresh from network.
        val response = api.getMenuData(url, headers(), menuLocation)

        // The response is returned whether or not the flag lets it be cached.
        if (FeatureFlags.menuCacheEnabled) {
            if (isPrimaryMenu) {
                val entities = response.map { item ->
                    MenuItemEntity(
                        id = item.ID.toString(),
                        title = item.title,
                        type = item.type,
                        objectName = item.`object`,
                        objectId = item.object_id,
                        postType = item.post_type,
                        url = item.url,
                        children = item.children
                    )
                }
                // When the database is null the write is skipped.
                database?.dashboardDao()?.insertPrimaryMenuItems(entities)
            } else {
                val records = response.map { item ->
                    MenuItemRecord(
                        id = item.ID.toString(),
                        title = item.title,
                        type = item.type,
                        objectName = item.`object`,
                        objectId = item.object_id,
                        postType = item.post_type,
                        url = item.url,
                        children = item.children
                    )
                }
                database?.dashboardDao()?.insertSecondaryMenuItems(records)
            }
        }

        response
    }
}
