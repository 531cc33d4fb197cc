/*
 * Loads the store's data in a fixed order while TitleFragment shows the name. It fetches the init
 * data, then defaults (version one, then version two), the dashboard and settings. If defaults or
 * the dashboard are still missing, it repeats those fetches through the error view model. With
 * defaults in hand, it saves them and the settings to ApiData, sets the translations and runs
 * ContentSetup. It then either stays for the Compose home or opens HomeActivity.
 */
package app.talvonia.android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.talvonia.android.BaseApplication
import app.talvonia.android.R
import app.talvonia.android.network.ApiData
import callbacks.ContentSetup
import common.TextLoadingUtils
import helpers.ProductHelper
import kotlinx.coroutines.launch
import network.StoreApi
import repository.DefaultErrorRepository
import repository.SplashRepository
import repository.getInitData
import resource.Resource
import ui.products.TitleFragment
import viewmodel.DefaultErrorViewModel
import viewmodel.SplashViewModel
import viewmodel.errorAsyncDashboardCoroutine
import viewmodel.errorDefaultDataV2Coroutine
import viewmodel.errorSettingsCoroutine
import viewmodel.splashAsyncDashboardCoroutine
import viewmodel.splashDefaultDataV1Coroutine
import viewmodel.splashDefaultDataV2Coroutine

/**
 * The launcher: shows the store's name while it loads the store's data (asking again for the
 * store's defaults, then through the error view model, if that fails), then the home in Compose
 * or the shop's screens.
 */
class AnimationActivity : AppCompatActivity() {
    private val api get() = (application as BaseApplication).apiService
    private val splash: SplashViewModel by viewModels { viewModelFactory { initializer { SplashViewModel(SplashRepository(api)) } } }
    private val retry: DefaultErrorViewModel by viewModels {
        viewModelFactory { initializer { DefaultErrorViewModel(DefaultErrorRepository(api)) } }
    }
    var useCompose = false
    lateinit var cvMain: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animation)
        cvMain = findViewById(R.id.cv_main)
        // Added only on first creation, because after a configuration change the fragment manager
        // restores it. commitNow makes it findable by the time load ends.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, TitleFragment()).commitNow()
        // Tied to the activity's lifecycle, so destroying the activity cancels loading, and a
        // recreated activity starts it again.
        lifecycleScope.launch { load() }
    }

    private suspend fun load() {
        // Any failure here is dropped and loading goes on.
        runCatching { splash.repository.getInitData(StoreApi.INIT) }
        splashDefaultDataV1Coroutine(splash, StoreApi.DEFAULT_DATA)
        splashAsyncDashboardCoroutine(splash, StoreApi.DASHBOARD)
        // Read right after the calls above, so those calls must have filled the states before
        // returning.
        var defaults = splash.defaultDataV1.value
        if (defaults !is Resource.Success) {
            splashDefaultDataV2Coroutine(splash, StoreApi.DEFAULT_DATA)
            defaults = splash.defaultDataV2.value
        }
        retry.settings.value = retry.repository.getAppSettings(StoreApi.SETTINGS)
        // This path runs when either piece is missing, and it then takes its own defaults.
        // Defaults that succeeded earlier alongside a null dashboard are replaced by
        // retry.defaultDataV2's value.
        if (defaults !is Resource.Success || splash.asyncDashboard.value == null) {
            errorDefaultDataV2Coroutine(retry, StoreApi.DEFAULT_DATA)
            errorAsyncDashboardCoroutine(retry, StoreApi.DASHBOARD)
            errorSettingsCoroutine(retry, StoreApi.SETTINGS)
            defaults = retry.defaultDataV2.value
        }
        // Without defaults, the title shows the unreachable message and nothing else loads.
        if (defaults !is Resource.Success) {
            (supportFragmentManager.findFragmentById(R.id.container) as? TitleFragment)?.showTitle(getString(R.string.store_unreachable))
            return
        }
        val apiData = ApiData.instance ?: ApiData().also { ApiData.instance = it }
        apiData.saveDefaultData(this, defaults.data)
        (retry.settings.value as? Resource.Success)?.data?.let { apiData.saveSettings(this, it) }
        // Set before ContentSetup runs; a store without translations gives an empty map.
        TextLoadingUtils.translations = defaults.data.translations.orEmpty()
        useCompose = ProductHelper.shouldShowComposeView(this)
        ContentSetup(this)()
        // Only the non-Compose path leaves this activity: HomeActivity opens and this activity
        // finishes, so Back does not return to the loader.
        if (!useCompose) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
