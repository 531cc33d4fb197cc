/*
 * Sets up the app: crash reporting on start, a billing client built lazily, and getters for the
 * store API service and the Room cache, which are fetched again on every read.
 */
package app.talvonia.android

import android.app.Application
import android.content.pm.PackageManager
import app.talvonia.android.base.AppDatabase
import callbacks.initSentry
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import network.ApiClient

/**
 * The app: its store client and offline cache, the Play billing client for in-app products, and
 * crash reporting for the environment set in the manifest.
 */
class BaseApplication : Application() {

    /**
     * Built on the first getBillingClient() call. The JVM name keeps this property's getter from
     * clashing with that function, and the purchase listener ignores every update.
     */
    @get:JvmName("billingClientValue") private val billingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    val apiService get() = ApiClient.getApiService(this)

    val database get() = AppDatabase.getInstance(this)

    override fun onCreate() {
        super.onCreate()
        // The environment comes from the manifest meta-data; "development" is used when the key is
        // absent.
        val settings = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        initSentry(this, settings.getString("sentry_environment", "development"))
    }

    fun getBillingClient(): BillingClient = billingClient
}
