/*
 * Supplies the VPN server list: getVps asks the backend first and otherwise uses an encrypted
 * bundled asset, which is decrypted, parsed, pinged and sorted. Both paths read their dependencies
 * from Koin through get(), so Koin must be started before any call.
 */
package app.vpn

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.network.api.ApiService
import app.device.DeviceInfo
import com.dorrolio.tool.network.model.VpsModel.Response
import com.dorrolio.tool.network.model.VpsModel.Server
import com.dorrolio.tool.vpn.ServerListActivity
import com.crypt.CryptUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import net.utils.ping
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object VpsManager : KoinComponent {

    /**
     * Exposed as a plain static field so Java callers read and write it directly.
     */
    @JvmField
    var vpnConnected = false

    /**
     * VPS信息，允许解析本地数据
     */
    suspend fun getVps(): Response? {
        // The backend's list comes first; getVpsFromNet falls back to the bundled one itself, and a
        // null answer does so here.
        // parseLocalVps needs a CoroutineScope for its async pings, which withContext supplies.
        return getVpsFromNet() ?: withContext(Dispatchers.IO) {
            parseLocalVps()
        }
    }

    suspend fun getVpsFromNet(): Response? {
        return withContext(Dispatchers.IO) {
            try {
                val serviceResponse = get<ApiService>().fetchVpsList(DeviceInfo.buildDeviceParams(get<Context>()))
                // Any status other than 200, like a thrown error below, yields the bundled list
                // instead of the backend's.
                if (serviceResponse.status != 200) {
                    withContext(Dispatchers.IO) {
                        parseLocalVps()
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        parseNetVps(serviceResponse)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.IO) {
                    parseLocalVps()
                }
            }
        }
    }

    /**
     * Failures are printed and dropped, so a failed upload never reaches the caller.
     */
    suspend fun uploadServerStatus(servers: List<Server>) {
        try {
            val apiService = get<ApiService>()
            apiService.uploadServers(DeviceInfo.buildServerStatusParams(get<Context>(), servers))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 本地VPS信息
     */
    private suspend fun CoroutineScope.parseLocalVps(): Response {
        val open = get<Context>().assets.open("vps")
        // The asset is read whole and closed by use before decryption.
        val bytes = CryptUtils.decryptData(open.use { it.readBytes() })
        val vpsJson = bytes.decodeToString()
        val response = get<Gson>().fromJson(vpsJson, Response::class.java)
        // ping every server in parallel, then order them by ping
        val sortedServers = response.servers?.map { server ->
            async {
                // Each ping starts at once in the caller's scope, so all servers are measured
                // concurrently.
                server.ping = server.host.ping(false)
                server
            }
        }?.map {
            it.await()
        }?.sortedBy { server -> server.ping }?.toMutableList()
        // Only the fastest server is marked selected; an empty list marks none.
        sortedServers?.firstOrNull()?.selected = true
        // A response without servers keeps its null list.
        response.servers = sortedServers ?: response.servers
        // The certificate version and URL from the bundled data are stored for later reads.
        get<SharedPreferences>().edit {
            putInt("cert_ver", response.cert_ver)
            putString("cert_url", response.cert_url)
        }
        ServerListActivity.updateServers(response.servers)
        Timber.d("Vpn使用本地数据")
        return response
    }

}
