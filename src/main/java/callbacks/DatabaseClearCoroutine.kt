/*
 * Coroutine body that wipes every table of the app's database, fetched for the home activity; the
 * scope argument is not used.
 */
package callbacks

import app.talvonia.android.base.AppDatabase
import app.talvonia.android.ui.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope

class DatabaseClearCoroutine(val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = AppDatabase.getInstance(activity)
        db.clearAllTables()
    }
}
