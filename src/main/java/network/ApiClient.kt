/*
 * Creates the Retrofit service lazily on the first request, with a Gson converter and the base URL
 * from the manifest, then keeps handing back that same instance.
 */
package network

import android.content.Context
import android.content.pm.PackageManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's one Retrofit client. Its base URL is the store address set in the manifest's
 * meta-data "store_base_url".
 */
object ApiClient {

    @Volatile private var service: ApiService? = null

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * check inside it stops two threads from each building a client.
     */
    fun getApiService(context: Context): ApiService = service ?: synchronized(this) {
        service ?: Retrofit.Builder()
            .baseUrl(storeBaseUrl(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .also { service = it }
    }

    /**
     * Used only when the service is first built, so the cached service keeps the address it read
     * then.
     */
    fun storeBaseUrl(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("store_base_url")!!
}
