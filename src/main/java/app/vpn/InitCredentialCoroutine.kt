/*
 * Picks an OpenVPN config text and parses it into the shared profile holder. A non-empty cached
 * credential is used first. Otherwise a stored version of 1 or below reads the bundled encrypted
 * asset, and a higher version requests the credential from a stored URL, caching a successful
 * reply. A non-success reply, or any exception during the fetch, falls back to the asset.
 */
package app.vpn

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.network.api.ApiService
import lib.vpn.core.impl.openvpn.ProfileContainer
import lib.vpn.openvpn.Profile
import lib.vpn.openvpn.core.ConfigParser
import com.dorrolio.tool.network.model.VpsModel
import com.crypt.CryptUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader

suspend fun initCredentialCoroutine(viewModel: VpnViewModel) {
    var ovpn = ""
    val cache = (KoinJavaComponent.inject(SharedPreferences::class.java)).value.getString("credential_cache", "")
    if (!cache.isNullOrEmpty()) {
        Timber.d("init cache credential")
        ovpn = cache
    } else {
        val version = (KoinJavaComponent.inject(SharedPreferences::class.java)).value.getInt("cert_ver", 1)
        // Example: with no stored value, the default 1 selects the asset, while a stored 2 tries
        // the network.
        if (version <= 1) {
            Timber.d("init local credential")
            ovpn = localOvpn()
        } else {
            val url = (KoinJavaComponent.inject(SharedPreferences::class.java)).value.getString("cert_url", "") ?: ""
            try {
                val api = (KoinJavaComponent.inject(ApiService::class.java)).value
                val context = (KoinJavaComponent.inject(Context::class.java)).value
                val response = api.fetchCredential(
                    url,
                    JsonObject().apply {
                        addProperty("cert_ver", 1)
                        addProperty("pkg", context.packageName)
                    })
                // Only a Credential with status 1 is cached and used. Once cached, later calls
                // take the first branch and skip the network.
                if (response is VpsModel.Credential && response.status == 1) {
                    (KoinJavaComponent.inject(SharedPreferences::class.java)).value.edit {putString("credential_cache", response.ovpn)}
                    Timber.d("init net credential")
                    ovpn = response.ovpn
                } else {
                    Timber.d("init local credential")
                    ovpn = localOvpn()
                }
            } catch (ex: Exception) {
                Timber.d("net error, init local credential")
                ovpn = localOvpn()
            }
        }
    }

    val isr = InputStreamReader(ByteArrayInputStream(ovpn.toByteArray()))
    val parser = ConfigParser()
    // Both parse failures assign the same Profile("Profile") fallback, so the holder's profile is assigned on every
    // path that reaches parsing.
    try {
        parser.parseConfig(isr)
        isr.close()
        ProfileContainer.Holder.instance.profile = parser.convertProfile()
    } catch (e: IOException) {
        e.printStackTrace()
        ProfileContainer.Holder.instance.profile = Profile("Profile")
    } catch (e: ConfigParser.ConfigParseError) {
        e.printStackTrace()
        ProfileContainer.Holder.instance.profile = Profile("Profile")
    }
}

// 从assets中读取并解密本地的凭证
private fun localOvpn(): String {
    // Reads the whole asset, decrypts it, decodes the result as a JSON Credential and returns its
    // ovpn field. Exceptions here are not caught locally, including when this is called from the
    // catch branch above.
    val inputStream = (KoinJavaComponent.inject(Context::class.java)).value
        .assets.open("vpn")
    val data = CryptUtils.decryptData(inputStream.readBytes())
    return String(data).let {
        KoinJavaComponent.getKoin().get<Gson>()
            .fromJson(it, VpsModel.Credential::class.java).ovpn
    }
}
