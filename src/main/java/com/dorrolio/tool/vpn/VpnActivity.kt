/*
 * Runs the VPN screen: initView ties the view model to the shared VpnStateManager, loads servers
 * in the background and binds the server and state LiveData to observers. Tapping the idle or
 * connecting animation calls connect. connect checks the network, the selected server and the
 * country setting. After an interstitial ad reports success, it turns the server's comma-separated
 * port list into ServerInfo profiles, UDP first, then either connects or goes through VpnService
 * preparation. A server picked in ServerListActivity returns through request code 1000, is stored
 * and connects at once.
 */
package com.dorrolio.tool.vpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.di.BindingActivity
import app.dialog.LimitDialog
import app.ui.binding.VpnBinding
import app.vpn.ServerBinder
import app.vpn.VpnConstants
import app.vpn.VpnExceptionHandler
import app.vpn.VpnStateObserver
import app.vpn.VpnViewModel
import app.vpn.ShowAdCoroutine
import app.vpn.ShowExtraAdCoroutine
import app.vpn.fastestServerCoroutine
import app.vpn.setServers
import app.config.AppConfig
import com.dorrolio.tool.R
import com.dorrolio.tool.network.model.VpsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.module.vpncore.VpnHelper
import com.module.vpncore.notification.DefaultNotificationFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import lib.vpn.core.VpnStateManager
import lib.vpn.core.api.Vpn
import lib.vpn.core.model.ServerInfo
import vpncore.VpnPrepareCallback
import vpncore.VpnSettings
import vpncore.ads.AdHelper

/**
 * Screen for picking a server and starting or stopping the VPN. The registration on EventBus in
 * initView is undone in onDestroy.
 */
class VpnActivity : BindingActivity<VpnBinding>() {

    companion object {
        @JvmStatic
        fun showAd(activity: VpnActivity) {
            // Launched in lifecycleScope, so the ad coroutine is cancelled when this activity is
            // destroyed.
            activity.lifecycleScope.launch(block = ShowAdCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Created lazily on first access by the viewModels delegate and kept across configuration
     * changes.
     */
    val viewModel by viewModels<VpnViewModel>()

    @JvmField
    var lastUpdateTime = 0L

    @JvmField
    var connectionState: Vpn.State = Vpn.State.NOT_CONNECTED

    override fun initView() {
        // The view model listens to VpnStateManager and is seeded with its current state, so a VPN
        // that is already running shows correctly on open.
        viewModel.run {
            // The helper keeps this activity as its context; connect later reads helper.context to
            // pick how VPN permission is requested.
            vpnHelper = VpnHelper(this@VpnActivity)
            val stateService = VpnStateManager.Holder.INSTANCE
            stateService.listeners.add(this)
            applyState(stateService.state)
            DefaultNotificationFactory.iconAction = R.drawable.ic_logo
            VpnSettings.disconnectActionActivityClass = VpnActivity::class.java
            // setServers runs on Dispatchers.IO, off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                setServers()
            }
        }
        // Registering lets onDisconnectEvent receive VpnConstants events posted on the default
        // bus.
        EventBus.getDefault().register(this)
        viewModel.serverLiveData.observe(this, ServerBinder<VpsModel.Server>(this))
        viewModel.stateLiveData.observe(this, VpnStateObserver<Vpn.State>(this))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Request code 1000 must match the branch in onActivityResult, which applies the chosen
        // server and connects.
        binding.selectedServer.setOnClickListener { ServerListActivity.start(this, 1000, viewModel.serverLiveData) }
        binding.animNoConnect.setOnClickListener { connect() }
        binding.animConnecting.setOnClickListener { connect() }
        // Once connected, a tap opens ConnectionActivity instead of connecting again.
        binding.animConnected.setOnClickListener {
            ConnectionActivity.start(this, viewModel.stateLiveData)
        }

        //通知栏按钮
        if (intent.getBooleanExtra("noticebar_to_function", false)) {
            // The extra defaults to false, so normal launches log nothing here.
            FirebaseAnalytics.getInstance(this).logEvent("NoticeBar_to_Feature", Bundle())
        }
    }

    fun connect() {
        FirebaseAnalytics.getInstance(this).logEvent("Vpn_start", Bundle())
        val cm =  getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network. The checks run in a fixed
        // order: network, server, then country. Only the first failure shows its toast and logs
        // its reason.
        val networkInfo=cm.activeNetworkInfo
        if(networkInfo ==null || !networkInfo.isConnected){
            Toast.makeText(this, getString(R.string.no_net), Toast.LENGTH_SHORT).show()
            FirebaseAnalytics.getInstance(this).logEvent("Vpn_connect_failed", Bundle().apply { putString("reason", getString(R.string.no_net)) })
            return
        }
        if (viewModel.serverLiveData.value == null) {
            Toast.makeText(this, getString(R.string.no_servers), Toast.LENGTH_SHORT).show()
            FirebaseAnalytics.getInstance(this).logEvent("Vpn_connect_failed", Bundle().apply { putString("reason", getString(R.string.no_servers)) } )
            return
        }
        // When userCountry equals "CN", ignoring case, connecting is refused. Confirming the dialog
        // closes this screen.
        if (AppConfig.userCountry.equals("CN", true)) {
            LimitDialog(this).apply {
                listener = object : LimitDialog.LimitClickListener {
                    override fun onConfirm() {
                        finish()
                    }
                }
                show()
            }
            return
        }
        // Nothing connects unless the ad callback reports isSuccess true and the helper is not
        // already connected. A false result silently drops the tap.
        AdHelper.showInterstitialAD(this, callback = object : AdHelper.AdCallback {
            override fun onResult(isSuccess: Boolean) {
                if (isSuccess) {
                    val model = viewModel
                    if (!model.vpnHelper.isConnected()) {
                        val helper = model.vpnHelper
                        val tcpPorts = ArrayList<String>()
                        val udpPorts = ArrayList<String>()
                        val profiles = ArrayList<ServerInfo>()
                        // A null server or parse failure is only printed. The profiles built so
                        // far, possibly none, are still passed to applyProfiles.
                        try {
                            // TCP ports on 443 are appended, other TCP ports go to the front
                            for (port in model.serverLiveData.value!!.oports.split(",")) {
                                // The udp and tcp checks are independent. Entries with neither
                                // prefix are dropped.
                                if (port.contains("udp:")) {
                                    udpPorts.add(port.replace("udp:", ""))
                                }
                                if (port.contains("tcp:")) {
                                    // Example: "tcp:80,udp:1194,tcp:443,tcp:8080" gives udpPorts
                                    // [1194] and tcpPorts [8080, 80, 443]. 80 goes to the front,
                                    // 443 is appended, then 8080 goes to the front. Any TCP entry
                                    // containing the text 443, such as 4431, is also appended.
                                    if (port.contains("443")) {
                                        tcpPorts.add(port.replace("tcp:", ""))
                                        continue
                                    }
                                    tcpPorts.add(0, port.replace("tcp:", ""))
                                }
                            }
                            for (port in udpPorts) {
                                val alisaName = model.serverLiveData.value!!.alisa_name
                                val host = model.serverLiveData.value!!.host
                                // The last argument is true for profiles from UDP ports and false
                                // in the TCP loop below. Profiles keep the order UDP first, then
                                // TCP.
                                profiles.add(ServerInfo(alisaName, host, port, true))
                            }
                            for (port in tcpPorts) {
                                val alisaName = model.serverLiveData.value!!.alisa_name
                                val host = model.serverLiveData.value!!.host
                                profiles.add(ServerInfo(alisaName, host, port, false))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Profiles are applied before permission is checked, so they are in place
                        // whichever path starts the connection.
                        helper.applyProfiles(profiles)
                        // VpnService.prepare returns null when VPN permission is already granted,
                        // and otherwise an intent for the system consent dialog.
                        val prepareIntent = VpnService.prepare(helper.context)
                        if (prepareIntent != null) {
                            val context: Context = helper.context
                            if (context is FragmentActivity) {
                                // For a FragmentActivity context, another interstitial is shown
                                // with VpnPrepareCallback(helper) and the prepare intent is not
                                // started here.
                                AdHelper.showInterstitialAD(context, VpnPrepareCallback(helper))
                            } else {
                                context.startActivity(prepareIntent)
                            }
                        } else {
                            helper.connect()
                        }
                    }
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                // A missing result or a value of another type returns without changing the
                // selection or connecting.
                val server = data?.getSerializableExtra("select_server") as? VpsModel.Server ?: return
                viewModel.serverLiveData.value = server
                connect()
            }
        }
    }

    override fun onBackPressed() {
        // super is not called. Back launches ShowExtraAdCoroutine, the same action as the toolbar
        // home button.
        this.lifecycleScope.launch(block = ShowExtraAdCoroutine(this@VpnActivity, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the home item as handled.
                this.lifecycleScope.launch(block = ShowExtraAdCoroutine(this@VpnActivity, null) as suspend CoroutineScope.() -> Unit)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onStart() {
        super.onStart()
        // If ServerListActivity's shared list has entries, its selected one is restored. If none
        // is selected, serverLiveData keeps its value. An empty list instead starts the
        // fastest-server search, with its exceptions routed to VpnExceptionHandler.
        if (ServerListActivity.servers.isNotEmpty()) {
            ServerListActivity.servers.find {
                it.selected
            }?.apply {
                viewModel.serverLiveData.value = this
            }
        } else {
            viewModel.run {
                viewModelScope.launch(VpnExceptionHandler(CoroutineExceptionHandler)) {
                    fastestServerCoroutine(this@run)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only a VPN still in CONNECTING is stopped when the screen leaves view. A connected VPN
        // keeps running.
        if (viewModel.stateLiveData.value == Vpn.State.CONNECTING) {
            viewModel.stopVpn()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onDisconnectEvent(event: VpnConstants) {
        // Any posted VpnConstants event stops the VPN, whatever its value.
        viewModel.stopVpn()
    }
}
