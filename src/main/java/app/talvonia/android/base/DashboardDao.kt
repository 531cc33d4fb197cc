/*
 * Reads and writes the two cached menu lists, returning rows in rowid order. REPLACE deletes a row
 * with the same key and inserts it again, so a replaced item gets a new rowid and moves to the
 * end.
 */
package app.talvonia.android.base

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.MenuItemEntity
import entity.MenuItemRecord

@Dao
interface DashboardDao {
    @Query("SELECT * FROM primary_menu_items ORDER BY rowid")
    suspend fun getPrimaryMenuItems(): List<MenuItemEntity>?

    @Query("SELECT * FROM secondary_menu_items ORDER BY rowid")
    suspend fun getSecondaryMenuItems(): List<MenuItemRecord>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrimaryMenuItems(items: List<MenuItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSecondaryMenuItems(items: List<MenuItemRecord>)
}
