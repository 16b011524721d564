/*
 * Loads the server list from the network on the IO dispatcher and exposes it, along with a loading
 * flag, as LiveData.
 */
package app.vpn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrolio.tool.network.model.VpsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServerViewModel : ViewModel() {

    val servers = MutableLiveData<List<VpsModel.Server>>()

    val loading = MutableLiveData<Boolean>()

    fun loadServers() {
        // If the fetch throws, the assignment that clears loading is skipped, so this handler
        // resets it instead.
        val errorHandler = ServerErrorHandler(this)
        viewModelScope.launch(errorHandler) {
            loading.value = true
            val response = withContext(Dispatchers.IO) {
                VpsManager.getVpsFromNet()
            }
            loading.value = false
            // A null response leaves the previous list unchanged.
            if (null != response)
                servers.value = response.servers
        }
    }
}
