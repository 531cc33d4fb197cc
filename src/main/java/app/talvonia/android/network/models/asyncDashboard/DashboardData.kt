package app.talvonia.android.network.models.asyncDashboard

/** The home screen's content: its product cards and categories. */
data class DashboardData(val title: String?, val value: List<Value>?, val categories: List<Category>?)
