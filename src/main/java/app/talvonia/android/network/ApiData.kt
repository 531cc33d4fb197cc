/*
 * Keeps app state between screens as Gson JSON strings in one shared-preferences file, plus the
 * dashboard in memory. Every getter and setter takes a Context and goes through read and write, so
 * a key missing from the file reads as null or an empty list.
 */
package app.talvonia.android.network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.talvonia.android.network.models.asyncDashboard.DashboardData
import app.talvonia.android.network.models.cart.CartProductItem
import app.talvonia.android.network.models.defaultData.DefaultData
import app.talvonia.android.network.models.login.LoginData
import app.talvonia.android.network.models.settings.SettingsData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * What the app keeps between screens: the login, the cart, the wishlist, the store's defaults and
 * settings (in the app's shared preferences), and the home dashboard (in memory).
 */
class ApiData {

    var asyncDashboard: DashboardData? = null
        private set

    /**
     * The field is set before the LiveData, so an observer that reads asyncDashboard sees the new
     * value. Setting LiveData.value must happen on the main thread.
     */
    fun setAsyncDashboard(liveData: MutableLiveData<DashboardData>, data: DashboardData) {
        asyncDashboard = data
        liveData.value = data
    }

    /** Keeps the login; the screens read "isLoggedIn" to know a user is signed in. */
    fun saveLoginData(context: Context, json: String) =
        prefs(context).edit().putString(LOGIN, json).putBoolean(LOGGED_IN, true).apply()

    /**
     * Sign-out clears the login and the wishlist but keeps the cart, defaults and settings.
     */
    fun signOut(context: Context) = prefs(context).edit().remove(LOGIN).remove(WISHLIST).putBoolean(LOGGED_IN, false).apply()

    fun getDefaultData(context: Context): DefaultData? = read(context, DEFAULT_DATA, DefaultData::class.java)

    fun saveDefaultData(context: Context, data: DefaultData) = write(context, DEFAULT_DATA, data)

    fun getLoginData(context: Context): LoginData? = read(context, LOGIN, LoginData::class.java)

    fun getCartItems(context: Context): List<CartProductItem> =
        read(context, CART, object : TypeToken<List<CartProductItem>>() {}.type) ?: emptyList()

    fun saveCartItems(context: Context, items: List<CartProductItem>) = write(context, CART, items)

    /** Puts [quantity] of a product (or variation) in the cart; 0 takes it out. */
    fun setCartQuantity(context: Context, id: Int, variationId: String, quantity: Int) {
        // Any line with the same id and variation is dropped first and the new one is appended, so
        // a changed line moves to the end. For example, [(5,"",1),(7,"",2)] set to 3 for product 5
        // gives [(7,"",2),(5,"",3)]. A quantity of zero or less just removes the line.
        val others = getCartItems(context).filterNot { it.id == id && it.variationId == variationId }
        saveCartItems(context, if (quantity > 0) others + CartProductItem(id, variationId, quantity) else others)
    }

    fun getWishlist(context: Context): List<String> =
        read(context, WISHLIST, object : TypeToken<List<String>>() {}.type) ?: emptyList()

    fun saveWishlist(context: Context, ids: List<String>) = write(context, WISHLIST, ids)

    fun getSettings(context: Context): SettingsData? = read(context, SETTINGS, SettingsData::class.java)

    fun saveSettings(context: Context, settings: SettingsData) = write(context, SETTINGS, settings)

    /**
     * Every key lives in this one private file.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * apply writes to disk in the background, so the value can be read at once but may not be on
     * disk yet.
     */
    private fun write(context: Context, key: String, value: Any) =
        prefs(context).edit().putString(key, Gson().toJson(value)).apply()

    /**
     * A reflect Type can carry generic element types, which a Class cannot; the list getters need
     * this.
     */
    private fun <T> read(context: Context, key: String, type: java.lang.reflect.Type): T? =
        prefs(context).getString(key, null)?.let { Gson().fromJson<T>(it, type) }

    companion object {
        /**
         * Not set here. Callers create and store it when it is null, as the launcher does.
         */
        var instance: ApiData? = null

        private const val LOGIN = "login_data"
        private const val LOGGED_IN = "isLoggedIn"
        private const val DEFAULT_DATA = "default_data"
        private const val CART = "cart_items"
        private const val WISHLIST = "wishlist"
        private const val SETTINGS = "settings"
    }
}
