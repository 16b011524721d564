/*
 * Loads the remote app configuration, preferring a cached copy and otherwise fetching it through
 * the Koin-provided ApiService with device parameters. Any config it obtains goes to
 * AdManager.applyConfig, and a fetched config with status 200 is also saved to the cache. Each
 * network outcome is logged as a Backstage_request analytics event.
 */
package app.config

import android.os.Bundle
import app.ads.AdManager
import app.network.api.ApiService
import app.device.DeviceInfo
import com.dorrolio.tool.network.model.ConfigModel.Response
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

object GlobalManager : KoinComponent {

    suspend fun getConfig(): Response? {
        // GetConfigFromCache runs as a suspend block on the IO dispatcher, and a non-null result
        // skips the network request.
        var config: Response? = withContext(Dispatchers.IO, GetConfigFromCache(null) as suspend CoroutineScope.() -> Response?)
        if (config != null) {
            AdManager.applyConfig(config)
            Timber.d("global config use cache")
            return config
        }
        config = withContext(Dispatchers.IO) {
            try {
                val apiService: ApiService = get()
                val params = DeviceInfo.buildDeviceParams(get())
                val response = apiService.fetchConfig(params)
                // Only status 200 counts as success. Any other status returns null and leaves the
                // cache untouched.
                if (response.status == 200) {
                    AdManager.applyConfig(response)
                    withContext(Dispatchers.IO, SaveConfigToCache(response, null) as suspend CoroutineScope.() -> Unit)
                    FirebaseAnalytics.getInstance(get()).logEvent("Backstage_request",
                        Bundle().apply {
                            putString("status", "success")
                        })
                    response
                } else {
                    FirebaseAnalytics.getInstance(get()).logEvent("Backstage_request",
                        Bundle().apply {
                            putString("status", "status!=1")
                        })
                    null
                }
            } catch (e: Exception) {
                // The exception is caught here, so callers receive null, and its message becomes
                // the analytics status.
                Timber.e(e)
                FirebaseAnalytics.getInstance(get()).logEvent("Backstage_request",
                    Bundle().apply {
                        putString("status", e.message)
                    })
                null
            }
        }
        Timber.d("global config use net")
        return config
    }
}
