/*
 * Collects locale, app, identity, telephony and network facts into Gson objects for requests.
 * buildDeviceParams yields one flat object that also carries VPN state and the current time.
 * buildServerStatusParams repeats most of the identity fields and adds one status entry per
 * server. The package, telephony and settings helpers return 0 or an empty string when a lookup
 * fails, so those fields are always filled.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.ads.AdIdUtil
import com.dorrolio.tool.network.model.VpsModel.Server
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.NetworkInterface
import java.util.Collections
import org.koin.core.component.KoinComponent

object DeviceInfo : KoinComponent {
    /**
     * All values are read fresh on each call. Nothing is cached between calls.
     */
    fun buildDeviceParams(context: Context): JsonObject {
        return JsonObject().apply {
            addProperty("country", getCountry(context))
            addProperty("lang", getLanguage(context))
            addProperty("ver", getVersionCode(context))
            addProperty("sdk", Build.VERSION.SDK_INT)
            addProperty("aid", getAndroidId(context))
            addProperty("pkg", context.packageName)
            addProperty("plmn", getOperator(context))
            addProperty("adid", AdIdUtil.getAdId(context))
            addProperty("simCountryIos", getSimCountryIso2(context))

            // true when an active tun/ppp interface (VPN) is present
            addProperty("bvpn", kotlin.runCatching {
                var isVpn = false

                // getNetworkInterfaces can throw or return null. Either way runCatching catches
                // the failure, prints the trace and reports false.
                val interfaces = NetworkInterface.getNetworkInterfaces()
                for (intf in Collections.list(interfaces)) {
                    // Interfaces that are down or have no addresses are skipped, so an idle tunnel
                    // does not count.
                    if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                        continue
                    }

                    // This is a substring test, so tun0 or ppp0 match, as does any name containing
                    // those letters. The first match ends the scan.
                    if (intf.name.contains("tun") || intf.name.contains("ppp")) {
                        isVpn = true
                        break
                    }
                }
                isVpn
            }.onFailure {
                it.printStackTrace()
            }.getOrDefault(false))

            addProperty("currentTime", System.currentTimeMillis())
        }
    }

    /**
     * The server list is added under serversStatus. A null or empty list still yields an empty
     * array.
     */
    fun buildServerStatusParams(context: Context, serverList: List<Server>?): JsonObject {
        return JsonObject().apply {
            val serversStatus = JsonArray()

            addProperty("country", getCountry(context))
            addProperty("ver", getVersionCode(context))
            addProperty("plmn", getOperator(context))
            addProperty("sdk", Build.VERSION.SDK_INT)
            addProperty("adid", AdIdUtil.getAdId(context))
            addProperty("simCountryIos", getSimCountryIso2(context))
            addProperty("lang", getLanguage(context))
            addProperty("aid", getAndroidId(context))
            addProperty("pkg", context.packageName)

            serverList?.forEach { server ->
                val jsonObject = JsonObject()
                // A server with no ping is reported as 1000. Any other value is converted with
                // toInt.
                jsonObject.addProperty("pingTime", server.ping?.toInt() ?: 1000)
                jsonObject.addProperty("serverIp", server.host)
                jsonObject.addProperty("serverCountry", server.country)
                jsonObject.addProperty("serverAlias", server.city)
                serversStatus.add(jsonObject)
            }

            add("serversStatus", serversStatus)
        }
    }

    /**
     * Country and language both come from the configuration's primary locale of the given context.
     */
    fun getCountry(context: Context) = context.resources.configuration.locale.country

    fun getLanguage(context: Context) = context.resources.configuration.locale.language

    /**
     * Returns 0 when the package lookup throws NameNotFoundException.
     */
    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            versionCode = info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * Prefers the network operator code and falls back to the SIM operator when that is null or
     * empty. An exception or a null result gives "".
     */
    fun getOperator(context: Context): String {
        val operator = kotlin.runCatching {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var operator = manager.networkOperator
            if (TextUtils.isEmpty(operator)) {
                operator = manager.simOperator
            }
            operator
        }.getOrNull()
        return operator ?: ""
    }

    // 获取sim卡国家码iso2
    fun getSimCountryIso2(context: Context): String {
        // Any exception, such as a missing telephony service, leaves the empty default.
        var countryIso = ""
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            countryIso = tm.simCountryIso
        } catch (e: Exception) {
        }
        return countryIso
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // A null from Settings becomes "", so the JSON field always holds a string.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: ""
    }
}
