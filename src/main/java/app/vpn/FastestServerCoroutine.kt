/*
 * Fetches the VPS list and stores its first server in the view model.
 */
package app.vpn

/**
 * 获取vps列表，将其中第一个服务器存储至viewmodel
 */
suspend fun fastestServerCoroutine(viewModel: VpnViewModel) {
    val response = VpsManager.getVps()
    if (null != response) {
        viewModel.serverLiveData.value = response.servers.first()
    }
}
