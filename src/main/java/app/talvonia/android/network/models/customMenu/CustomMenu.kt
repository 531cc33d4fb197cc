/*
 * A list of menu entries as one named type, so Gson can parse a JSON array into it.
 */
package app.talvonia.android.network.models.customMenu

class CustomMenu : ArrayList<CustomMenuItem>()
