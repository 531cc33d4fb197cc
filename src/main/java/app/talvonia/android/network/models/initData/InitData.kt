/*
 * Wraps a single string field, init_updated_at, and holds nothing else.
 */
package app.talvonia.android.network.models.initData

data class InitData(val init_updated_at:String)
