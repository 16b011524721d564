/*
 * Pings every server of a VPS response in parallel, sorts them by latency and marks one as
 * selected, preferring a random near-fastest server from the configured priority countries. The
 * list is then reduced to one server per city before the certificate fields go to preferences, the
 * server list screen is updated, the response is saved on the IO dispatcher and server status is
 * uploaded.
 */
package app.vpn

import android.content.SharedPreferences
import androidx.core.content.edit
import app.config.AppConfig
import com.dorrolio.tool.network.model.VpsModel
import com.dorrolio.tool.vpn.ServerListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import net.utils.ping
import timber.log.Timber

suspend fun parseNetVps(response: VpsModel.Response): VpsModel.Response {
    return coroutineScope {
        // Pings run concurrently, and awaiting in list order keeps each result paired with its
        // server before sorting.
        val pingServers = response.servers?.map { server ->
            async {
                server.ping = server.host.ping(false)
                server
            }
        }?.map { it.await() }?.sortedBy { it.ping }
        val countryServers = mutableListOf<VpsModel.Server>()
        // The ASCII comma separates countries; without one, the full-width comma does. Matches are
        // collected in the order the countries are listed.
        if (AppConfig.priorityCountry.contains(",")) {
            AppConfig.priorityCountry.split(",").forEach { country ->
                pingServers?.filterTo(countryServers) {
                    country.trim().equals(
                        it.country,
                        true
                    )
                }
            }
        } else if (AppConfig.priorityCountry.contains("，")) {
            AppConfig.priorityCountry.split("，").forEach { country ->
                pingServers?.filterTo(countryServers) {
                    country.trim().equals(
                        it.country,
                        true
                    )
                }
            }
        } else {
            pingServers?.filterTo(countryServers) { AppConfig.priorityCountry.equals(it.country, true) }
        }
        // The non-null assertion assumes every country match received a ping value.
        val bestServer = countryServers.minByOrNull { it.ping!! }
        // With no country match, the 200 fallback filters an empty list, so pickedServer is null.
        val minPing = bestServer?.ping ?: 200f
        // Pick a random server whose ping is within 20% of the best one
        val pickedServer = countryServers.filter { it.ping!! <= minPing * 1.2 }.randomOrNull()
        Timber.d("最优服务器-${pickedServer?.alisa_name}")
        // With no server of the configured country, the fastest of the whole list is selected.
        val selectedServer = pingServers?.find { it.alisa_name == pickedServer?.alisa_name } ?: pingServers?.firstOrNull()
        selectedServer?.selected = true
        val serversByCity = mutableMapOf<String?, VpsModel.Server>()
        // Inserting the selected server first keeps it as its city's entry and places it first in
        // the ordered map. Every other city keeps its fastest server because the list is sorted.
        selectedServer?.let { serversByCity[it.city] = it }
        pingServers?.forEach { server ->
            if (!serversByCity.containsKey(server.city)) {
                serversByCity.put(server.city, server)
            }
        }
        // A null server list becomes an empty list here.
        response.servers = serversByCity.values.toList()
        VpsManager.getKoin().get<SharedPreferences>().edit {
            putInt("cert_ver", response.cert_ver)
            putString("cert_url", response.cert_url)
        }
        ServerListActivity.updateServers(response.servers)
        withContext(Dispatchers.IO) { saveServers(response) }
        VpsManager.uploadServerStatus(response.servers)
        Timber.d("Vpn使用网络数据")
        return@coroutineScope response
    }
}
