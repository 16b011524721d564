/*
 * Checks what the App sets up at start under Robolectric. The Koin module must resolve the
 * preferences, Gson, the OkHttpClient with its interceptors, Retrofit and the API service. The
 * config fetched from the backend must then fill AppConfig, the ad places, the cached config and
 * the app filter preferences. The BackendServer starts before the class, so the App's start-up can
 * reach it. tearDown resets the static state that the next test's start-up writes into again.
 */
package com.dorrolio.tool

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.ads.AdManager
import app.config.AppConfig
import app.config.GlobalManager
import app.network.api.ApiService
import app.network.interceptor.EncryptionInterceptor
import app.storage.PreferenceStore
import backend.BackendServer
import com.dorrolio.tool.network.model.ConfigModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CoreStartupTest {
    companion object {
        lateinit var server: BackendServer
        /**
         * The URL returned by start(); the Retrofit check compares the app's base URL with this
         * exact string.
         */
        lateinit var baseUrl: String

        @JvmStatic @BeforeClass
        fun startServer() {
            server = BackendServer()
            baseUrl = server.start()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.shutdown()
    }

    @After
    fun tearDown() {
        // Clears the statics that start-up fills. A blank userIp is also the condition the config
        // test waits on, so leftover values would end that wait at once.
        GlobalContext.stop()
        Timber.uprootAll()
        AppConfig.userIp = ""
        AdManager.adCache.clear()
    }

    @Test
    fun startResolvesTheModule() {
        val koin = GlobalContext.get()
        val prefs = koin.get<SharedPreferences>(SharedPreferences::class, null, null)
        // commit writes synchronously, so the direct read of "local_cache" below sees the value.
        prefs.edit().putString("k", "v").commit()
        val app = RuntimeEnvironment.getApplication()
        assertEquals("v", app.getSharedPreferences("local_cache", 0).getString("k", null))
        koin.get<Gson>(Gson::class, null, null)
        val client = koin.get<OkHttpClient>(OkHttpClient::class, null, null)
        // Application interceptors run in list order. Logging wraps encryption, so it logs the
        // request before encoding and the answer after decoding.
        assertEquals(HttpLoggingInterceptor.Level.BODY, (client.interceptors[0] as HttpLoggingInterceptor).level)
        assertTrue(client.interceptors[1] is EncryptionInterceptor)
        assertEquals(baseUrl, koin.get<Retrofit>(Retrofit::class, null, null).baseUrl().toString())
        koin.get<ApiService>(ApiService::class, null, null)
        // Start-up plants a DebugTree; tearDown uproots it again.
        assertTrue(Timber.forest().any { it is Timber.DebugTree })
    }

    @Test
    fun configFromTheBackendChangesAppConfigAndAdPlaces() {
        val app = RuntimeEnvironment.getApplication()
        // The config arrives off the main thread, so this polls for up to 15 s of wall time. It
        // waits until both the IP and the black list are stored, and on a timeout the asserts
        // below fail.
        val deadline = System.currentTimeMillis() + 15000
        while ((AppConfig.userIp.isEmpty() || !app.getSharedPreferences("app_filter", 0).contains("app_black_list"))
            && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("127.0.0.1", AppConfig.userIp)
        assertEquals("US", AppConfig.userCountry)
        assertEquals(5, AppConfig.startUpPageTime)
        assertEquals("A new version is available.", AppConfig.forceTextContent)
        // Loads "start" from the place list the backend sent; the expected unit id comes from that
        // config.
        AdManager.loadAd("start", Robolectric.buildActivity(Activity::class.java).setup().get(), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("standin/start/high", AdManager.adCache["start"]!!.placeId)
        val cached = PreferenceStore.of(app, "global_config").get("global") as ConfigModel.Response
        // getConfig returns the same Response that start-up stored under "global" in the
        // "global_config" store.
        assertEquals(cached, runBlocking { GlobalManager.getConfig() })
        assertTrue(app.getSharedPreferences("app_filter", 0).getStringSet("app_black_list", null)!!.contains("com.android.vending"))
        val event = FirebaseAnalytics.loggedEvents.last { it.first == "Backstage_request" }
        // The last Backstage_request event reports "success", unlike the unreachable case in
        // CoreProtocolTest.
        assertEquals("success", event.second.getString("status"))
    }
}
