/*
 * Fetches one page of the pages list, or reads it from the local database when the connectivity
 * checker reports no connection. A null checker counts as online. When the cache flag is on,
 * online results are also written to the cache for later offline reads.
 */
package repository

import config.FeatureFlags
import app.talvonia.android.network.models.commonModel.Title
import app.talvonia.android.network.models.pagesData.PagesData
import app.talvonia.android.network.models.pagesData.PagesDataItem
import entity.PageEntity

suspend fun PageListRepository.getPaginatedPages(
        url: String,
        jsonParameters: HashMap<String, Any>
    ): PagesData? {
        if (connectivity?.isConnected() == false) {
            // Offline: serve the requested page from the local cache
            if (FeatureFlags.pageListCacheEnabled) {
                // Missing values default to 20 per page and page 0, and a value that is not an Int
                // makes the cast throw.
                val perPage = (jsonParameters["per_page"] ?: 20) as Int
                val page = (jsonParameters["page"] ?: 0) as Int
                // Pages are 1-based: page 3 with 20 per page skips 40 rows, while page 0 or page 1
                // starts at row 0.
                val offset = if (page != 0) (page - 1) * perPage else 0
                return database?.pageDao()?.loadPages(perPage, offset)?.map {
                    PagesDataItem(
                        id = it.id.toInt(),
                        parent = it.parent,
                        slug = it.slug,
                        status = it.status,
                        title = it.title,
                        type = it.type,
                    )
                }?.let { PagesData().apply { addAll(it) } }
            }
            // Reached offline only when the cache flag is off, so the caller gets null.
            return null
        }
        val requestHeaders = headers()
        val response = api.fetchPages(url, requestHeaders, jsonParameters)
        if (FeatureFlags.pageListCacheEnabled) {
            // Store the fetched pages for later offline use
            database?.pageDao()?.insertPages(response.map {
                // Null fields become 0, an empty Title or empty strings, so every stored entity is
                // complete.
                PageEntity(
                    (it.id ?: 0).toString(),
                    it.title ?: Title(""),
                    it.status ?: "",
                    it.parent ?: 0,
                    it.type ?: "",
                    it.slug ?: ""
                )
            })
        }
        // The network response is returned whether or not it was cached.
        return response
    }
