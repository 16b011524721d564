/*
 * Builds the JSON report that uploadStatus receives. Device fields sit at the top level, and a
 * currentServer object holds the server fields plus one portsInfo entry per record.
 */
package app.vpn

import android.content.Context
import android.os.Build
import app.config.AppConfig
import app.device.DeviceInfo
import app.network.api.ApiService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import vpncore.api.model.ConnectRecord

/**
 * Sends device details and the selected server's state, on the IO dispatcher. A null records list
 * gives an empty portsInfo array.
 */
suspend fun uploadConnectStatusCoroutine(viewModel: VpnViewModel, records: MutableList<ConnectRecord>?) {
    withContext(Dispatchers.IO){
        (KoinJavaComponent.inject(ApiService::class.java)).value.apply {
            // The server is read once. When none is set, pingTime becomes 1000 and the host,
            // country and city fields become empty strings.
            val server = viewModel.serverLiveData.value
            uploadStatus(JsonObject().apply {
                addProperty("country", DeviceInfo.getCountry(KoinJavaComponent.getKoin().get()))
                addProperty("ver", DeviceInfo.getVersionCode(KoinJavaComponent.getKoin().get()))
                addProperty("plmn", DeviceInfo.getOperator(KoinJavaComponent.getKoin().get()))
                addProperty("sdk", Build.VERSION.SDK_INT)
                addProperty("simCountryIos", DeviceInfo.getSimCountryIso2(KoinJavaComponent.getKoin().get()))
                addProperty("lang", DeviceInfo.getLanguage(KoinJavaComponent.getKoin().get()))
                addProperty("aid", DeviceInfo.getAndroidId(KoinJavaComponent.getKoin().get()))
                // The package name comes from the Koin Context, the same source as the pkg sent
                // with the credential fetch.
                addProperty("pkg", KoinJavaComponent.getKoin().get<Context>().packageName)
                // The "ip" field carries AppConfig.userIp, not an address read here.
                addProperty("ip", AppConfig.userIp)
                add("currentServer", JsonObject().apply {
                    // auto is always sent as 0 here.
                    addProperty("auto", 0)
                    addProperty("pingTime", server?.ping ?: 1000)
                    addProperty("serverIp", server?.host ?: "")
                    addProperty("serverCountry", server?.country ?: "")
                    // serverAlias carries the server's city.
                    addProperty("serverAlias", server?.city ?: "")
                    add("portsInfo", JsonArray().apply {
                        // Example: records for port 443 (answered) and port 1194 (not answered)
                        // give two entries, with status 0 and status 1.
                        records?.forEach {
                            add(JsonObject().apply {
                                addProperty("port", it.port)
                                // An answered port gives status 0, and one that did not answer
                                // 1.
                                addProperty("status", if (it.success) 0 else 1)
                                // times and type are copied from each record as they are.
                                addProperty("times", it.times)
                                addProperty("type", it.type)
                            })
                        }
                    })
                })
            })
        }
    }
}
