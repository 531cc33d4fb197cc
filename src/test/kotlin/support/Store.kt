/*
 * Connects tests to the StoreServer and to the app's API client inside Robolectric. The server
 * starts once for the JVM, but api() resets its data the first time it is called for each new
 * Application, which Robolectric creates per test, so each test sees fresh server data. Account
 * helpers log in or register through the app's own ApiService, and signIn saves the login as the
 * app does. The looper helpers drive Robolectric's main looper, which runs queued work only when
 * idled; idleUntil, loadAll and await all depend on it and return once their condition holds or a
 * deadline passes.
 */
package support

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import androidx.lifecycle.LiveData
import app.talvonia.android.network.ApiData
import app.talvonia.android.network.models.login.LoginData
import com.google.gson.Gson
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import network.ApiClient
import network.ApiService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StoreServer

/** The store stand-in, started once for the test run, and what tests need to reach it. */
object Store {
    /**
     * Lazy, so the server starts on first use and stays up for the rest of the run.
     */
    val server: StoreServer by lazy { StoreServer().start() }

    /**
     * Read on every use rather than kept, because each test gets a new Application.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Remembers which Application the server was last reset for, so the reset happens once per
     * test.
     */
    private var lastApp: Application? = null

    /**
     * Puts the device online, points the app's store setting at the stand-in and gives the app's API client.
     * Each test (a new application) starts from the stand-in's data file as it stands.
     */
    fun api(): ApiService {
        // Compares by identity: a new Application marks a new test and resets the server data.
        if (lastApp !== app) server.reset().also { lastApp = app }
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability so the app treats the device as online;
        // this also undoes an earlier goOffline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // Writes the server's base url into the app's manifest meta-data, where the app reads its
        // store address.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("store_base_url", server.baseUrl)
        return ApiClient.getApiService(app)
    }

    /** Signs [username] in at the stand-in and gives the auth token as the app sends it. */
    fun token(username: String = "jane", password: String = "secret1"): String = runBlocking {
        // The token is built from token_type and access_token joined by a space, the way the app
        // sends it in its auth header.
        val login = api().userLogin("wp-json/jwt-auth/v1/token", hashMapOf(), hashMapOf("username" to username, "password" to password))
        "${login.token_type} ${login.access_token}"
    }

    /** Registers a new customer at the stand-in and gives their auth token, so a test starts from an empty account. */
    fun newCustomer(): String = runBlocking {
        // A random email gives every call a new, empty account, so tests do not see each other's
        // data.
        val email = "${java.util.UUID.randomUUID()}@example.com"
        api().registerUser("wp-json/ams/v1/register", hashMapOf(), hashMapOf("email" to email, "password" to "pass123"))
        token(email, "pass123")
    }

    /** Signs a new customer in the app, as the login screen saves it, and gives their token. */
    fun signIn(): String {
        val token = newCustomer()
        // The saved token is split at the first space: a value such as Bearer abc gives abc as the
        // access token and Bearer as the type.
        val login = LoginData(token.substringAfter(' '), 3600, "", token.substringBefore(' '))
        ApiData().saveLoginData(app, Gson().toJson(login))
        return token
    }

    /**
     * Clearing the active network info makes the app see no connection until api() is called
     * again.
     */
    fun goOffline() = shadowOf(connectivity).setActiveNetworkInfo(null)

    /** Runs the main looper until [done] or ten seconds pass. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Each round moves the looper clock 10 ms and sleeps 5 ms of real time so background
        // threads can post their results; at the deadline it returns without failing.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(5)
        }
    }

    /** Collects a paged list on the main thread, asking for more until it ends, and gives all its items. */
    fun <T : Any> Flow<PagingData<T>>.loadAll(): List<T> {
        // Items are compared by equality; the differ needs both checks even though list updates
        // are ignored.
        val same = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }
        val ignore = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        val differ = AsyncPagingDataDiffer(same, ignore)
        // Collected on the main dispatcher, which in Robolectric runs only while the main looper
        // is idled below.
        val job = CoroutineScope(Dispatchers.Main).launch { collectLatest { differ.submitData(it) } }
        var states: CombinedLoadStates? = null
        differ.addLoadStateListener { states = it }
        // Before any load state arrives the list counts as loading, so the loop waits for the
        // first load.
        fun loading() = states?.let { it.refresh is LoadState.Loading || it.append is LoadState.Loading } ?: true
        var seen = -1
        while (true) {
            // Idles about a tenth of a second first so a load triggered in the previous round can
            // start before loading() is checked.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
            idleUntil { !loading() }
            // Stops when a round adds no items; for example counts of 10, 20 and 20 stop on the
            // third round.
            if (differ.itemCount == seen) break
            seen = differ.itemCount
            // Reading the last item tells the differ it has reached the end of the list, which
            // makes it load the next page.
            if (seen > 0) differ.getItem(seen - 1)
        }
        // The collector is cancelled so it does not outlive the call.
        job.cancel()
        return differ.snapshot().items
    }

    /** Runs the main looper for a fifth of a second. */
    fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    fun <T> LiveData<T>.await(): T {
        // Waits up to ten seconds; if the value is still null, the !! below throws.
        idleUntil { value != null }
        return value!!
    }
}
