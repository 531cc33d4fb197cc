/*
 * Renders the store's home in Compose from the dashboard held by the shared ApiData instance. It
 * lists the dashboard's product names between a heading and two buttons that open the shop and the
 * about screen.
 */
package callbacks

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.talvonia.android.network.ApiData
import app.talvonia.android.ui.activities.AnimationActivity
import app.talvonia.android.ui.activities.HomeActivity
import app.talvonia.android.ui.activities.MainActivity
import common.TextLoadingUtils

/** The store's home in Compose: its dashboard products, and the way into the shop and about the store. */
@Composable
fun MainContent(activity: AnimationActivity) {
    // Read during composition. With no ApiData instance or no dashboard, the title is empty and
    // the list has no rows.
    val dashboard = ApiData.instance?.asyncDashboard
    Column(Modifier.padding(16.dp)) {
        Text(dashboard?.title.orEmpty(), style = MaterialTheme.typography.headlineSmall)
        // Weight 1f lets the list take the leftover height, so the two buttons stay below it.
        LazyColumn(Modifier.weight(1f)) {
            items(dashboard?.value.orEmpty()) { Text(TextLoadingUtils.load(it.name), Modifier.padding(vertical = 8.dp)) }
        }
        Button(onClick = { activity.startActivity(Intent(activity, HomeActivity::class.java)) }) { Text("Shop") }
        Button(onClick = { activity.startActivity(Intent(activity, MainActivity::class.java)) }) { Text("About the store") }
    }
}
