/*
 * Reads and writes cached pages in rowid order, one window at a time.
 */
package app.talvonia.android.base

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.PageCacheEntry
import entity.PageEntity

@Dao
interface PageDao {
    /**
     * OFFSET counts the rows to skip: limit 20 with offset 40 gives rows 41 to 60.
     */
    @Query("SELECT * FROM pages ORDER BY rowid LIMIT :limit OFFSET :offset")
    suspend fun loadPages(limit: Int, offset: Int): List<PageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPages(pages: List<PageEntity>)

    /**
     * Same paging, but only over entries saved under the given restBase.
     */
    @Query("SELECT * FROM page_cache WHERE restBase = :restBase ORDER BY rowid LIMIT :limit OFFSET :offset")
    suspend fun getCachedPages(restBase: String, limit: Int, offset: Int): List<PageCacheEntry>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entries: List<PageCacheEntry>)
}
