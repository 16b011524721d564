/*
 * Server-list helpers around VpsManager: one shows a server from the loaded list, and the other
 * keeps the backend list as Gson JSON.
 */
package app.vpn

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dorrolio.tool.network.model.VpsModel
import com.google.gson.Gson

/**
 * Loads the servers (the backend's, else the bundled list), shows the selected one, then loads the
 * credential that the list's cert_ver and cert_url name.
 */
suspend fun VpnViewModel.setServers() {
    VpsManager.getVpsFromNet()?.servers?.let { servers ->
        (servers.firstOrNull { it.selected } ?: servers.firstOrNull())?.let { serverLiveData.postValue(it) }
    }
    initCredentialCoroutine(this)
}

/** Keeps the last server list from the backend in SharedPreferences ("vps_servers"). */
fun saveServers(response: VpsModel.Response) {
    VpsManager.getKoin().get<SharedPreferences>().edit {
        putString("vps_servers", VpsManager.getKoin().get<Gson>().toJson(response))
    }
}
