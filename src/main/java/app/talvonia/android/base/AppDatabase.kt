/*
 * Declares the Room database of pages, page cache entries and both menu tables, and hands out one
 * shared instance through getInstance. The converters let Room store a Title as its text and a
 * menu list as JSON.
 */
package app.talvonia.android.base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.talvonia.android.network.models.commonModel.Title
import app.talvonia.android.network.models.customMenu.CustomMenuItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import entity.MenuItemEntity
import entity.MenuItemRecord
import entity.PageCacheEntry
import entity.PageEntity

/** The app's offline cache: menus and page lists. */
@Database(
    entities = [PageEntity::class, PageCacheEntry::class, MenuItemEntity::class, MenuItemRecord::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(AppDatabase.Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun pageDao(): PageDao

    abstract fun dashboardDao(): DashboardDao

    class Converters {
        /**
         * Only the rendered text is kept, so a Title read back holds just that string.
         */
        @TypeConverter fun titleToText(title: Title): String = title.rendered

        @TypeConverter fun textToTitle(text: String): Title = Title(text)

        /**
         * Null stays null in both directions. The TypeToken below is needed because
         * List<CustomMenuItem> loses its element type at runtime.
         */
        @TypeConverter fun menuToJson(items: List<CustomMenuItem>?): String? = items?.let { Gson().toJson(it) }

        @TypeConverter
        fun jsonToMenu(json: String?): List<CustomMenuItem>? =
            json?.let { Gson().fromJson(it, object : TypeToken<List<CustomMenuItem>>() {}.type) }
    }

    companion object {
        @Volatile private var instance: AppDatabase? = null

        /**
         * The volatile field and the second null check inside synchronized make concurrent first
         * calls build only one database. That database is tied to the application context, not the
         * caller's context.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "talvonia.db")
                .build().also { instance = it }
        }
    }
}
