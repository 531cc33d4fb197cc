/*
 * Draws a plain Compose column about the store from the dashboard data ApiData already holds, plus
 * the hosting activity's resources and package info. The activity passes itself in, and calling
 * the object renders the screen.
 */
package composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import app.talvonia.android.ui.activities.MainActivity

/** About the store: its name, what it sells and the app's version. */
class MainActivityContent(val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        // With no ApiData instance or no dashboard yet, the title falls back to the app name and
        // the category line is empty.
        val dashboard = ApiData.instance?.asyncDashboard
        Column(Modifier.padding(16.dp)) {
            Text(dashboard?.title ?: activity.getString(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
            // Category names are joined with joinToString's default ", " separator.
            Text(dashboard?.categories.orEmpty().joinToString { it.name })
            Text("Version " + activity.packageManager.getPackageInfo(activity.packageName, 0).versionName.orEmpty())
            // Back finishes the whole hosting activity.
            Button(onClick = { activity.finish() }) { Text("Back") }
        }
    }
}
