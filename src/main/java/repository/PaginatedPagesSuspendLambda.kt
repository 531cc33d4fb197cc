/*
 * Fetches one page of custom pages: when offline it reads them from the local page cache, and when
 * online it calls getPages and, if caching is enabled, stores the result for later offline reads.
 * With customPageCacheEnabled off, the offline path returns an empty PagesData and the online path
 * returns the network body without touching the database.
 */
package repository

import config.FeatureFlags
import app.talvonia.android.network.models.commonModel.Title
import app.talvonia.android.network.models.pagesData.PagesData
import app.talvonia.android.network.models.pagesData.PagesDataItem
import entity.PageCacheEntry
import java.util.HashMap

internal suspend fun paginatedPagesSuspendLambda(
    repository: CustomPageRepository,
    path: String,
    queryParams: HashMap<String, Any>,
    typeParams: HashMap<String, Any>
): PagesData {
    val db = repository.database
    // A null connectivity counts as online, so the network path runs.
    val isOffline = (repository.connectivity != null && !repository.connectivity.isConnected())
    if (isOffline) {
        if (!FeatureFlags.customPageCacheEnabled) return PagesData()
        
        // These casts throw if the caller stored a value of another type, for example a String
        // page number.
        val limit = (queryParams["per_page"] ?: 20) as Int
        val page = (queryParams["page"] ?: 0) as Int
        val restBase = (typeParams["rest_base"] ?: "") as String
        val postType = (typeParams["post_type"] ?: "") as String
        val itemType = (typeParams["item_type"] ?: "") as String
        // Pages 0 and 1 both start at offset 0; page 3 with a limit of 20 gives an offset of 40.
        val offset = if (page == 0) 0 else (page - 1) * limit
        
        // Offline: serve the pages from the local cache
        val cached = db?.pageDao()?.getCachedPages(restBase, limit, offset) ?: return PagesData()
        val data = PagesData()
        data.addAll(cached.map {
            // The cache keeps only id, type, slug, name and taxonomy, so count is 0, description
            // is empty and the title reuses the name.
            PagesDataItem(
                id = it.id.toInt(),
                type = it.type,
                count = 0,
                slug = it.slug,
                description = "",
                title = Title(rendered = it.name),
                name = it.name,
                taxonomy = it.taxonomy
            )
        })
        return data
    }
    
    val body = repository.apiInterface.getPages(path, repository.headers(), queryParams)
    if (!FeatureFlags.customPageCacheEnabled) return body
    
    val restBase = (typeParams["rest_base"] ?: "") as String
    val postType = (typeParams["post_type"] ?: "") as String
    val itemType = (typeParams["item_type"] ?: "") as String
    
    // Cache the fetched pages for offline use
    val cacheList = body.map { item ->
        PageCacheEntry(item.id.toString(), item.slug ?: "", item.name ?: "", item.taxonomy ?: "", item.type ?: "", restBase)
    }
    // Each entry carries restBase, the key the offline read filters on; a null database skips the
    // write.
    repository.database?.pageDao()?.insertAll(cacheList)
    return body
}
