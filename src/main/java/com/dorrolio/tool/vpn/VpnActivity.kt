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
import app.vpn.FastestServerCoroutine
import app.config.AppConfig
import com.dorrolio.tool.R
import com.dorrolio.tool.network.model.VpsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.module.vpncore.VpnHelper
import com.module.vpncore.notification.DefaultNotificationFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import coroutines.core.i0
import t.a.a.c
import t.a.a.m_2
import vpncore.VpnPrepareCallback
import vpncore.VpnSettings
import vpncore.VpnStateService
import vpncore.ads.AdHelper
import vpncore.connection.state.ConnectionState
import vpncore.profile.VpnProfile

/**
 * Screen for picking a server and starting or stopping the VPN. The registration on c.b() in
 * initView is undone in onDestroy.
 */
class VpnActivity : BindingActivity<VpnBinding>() {

    companion object {
        const val REQUEST_NONE = 0

        @JvmStatic
        fun startCollecting(activity: VpnActivity) {
            // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                ShowAdCoroutine(activity)
            }
        }
    }

    val viewModel by viewModels<VpnViewModel>()

    @JvmField
    var lastUpdateTime = 0L

    @JvmField
    var connectionState: ConnectionState = ConnectionState.NOT_CONNECTED

    override fun initView() {
        // The view model listens to VpnStateService and is seeded with its current state, so a VPN
        // that is already running shows correctly on open.
        viewModel.run {
            vpnHelper = VpnHelper(this@VpnActivity)
            val stateService = VpnStateService.instance
            stateService.listeners.add(this)
            registerVpnStateService(stateService.state)
            DefaultNotificationFactory.iconAction = R.drawable.ic_logo
            // A disconnect action in the notification reopens this activity.
            VpnSettings.disconnectActionActivityClass = VpnActivity::class.java
            // Runs in viewModelScope, so loading servers survives activity recreation.
            viewModelScope.launch(i0.b) {
                setServers()
            }
        }
        c.b().j(this)
        viewModel.serverLiveData.observe(this, ServerBinder(this))
        viewModel.stateLiveData.observe(this, VpnStateObserver(this))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.m(true)

        binding.selectedServer.setOnClickListener { ServerListActivity.start(this, REQUEST_NONE, viewModel.serverLiveData) }
        binding.animNoConnect.setOnClickListener { connect() }
        binding.animConnecting.setOnClickListener { connect() }
        binding.animConnected.setOnClickListener {
            ConnectionActivity.start(this, viewModel.stateLiveData)
        }

        //通知栏按钮
        if (intent.getBooleanExtra("noticebar_to_function", false)) {
            FirebaseAnalytics.getInstance(this).logEvent("NoticeBar_to_Feature", Bundle())
        }
    }

    /**
     * Needs a connected network and a selected server. Each failed check shows a toast, logs
     * Vpn_connect_failed with the reason and returns without connecting.
     */
    fun connect() {
        FirebaseAnalytics.getInstance(this).logEvent("Vpn_start", Bundle())
        val cm =  getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netWorkInfo=cm.activeNetworkInfo
        if(netWorkInfo ==null || !netWorkInfo.isConnected){
            Toast.makeText(this, getString(R.string.no_net), Toast.LENGTH_SHORT).show()
            FirebaseAnalytics.getInstance(this).logEvent("Vpn_connect_failed", Bundle().apply { putString("reason", getString(R.string.no_net)) })
            return
        }
        if (viewModel.serverLiveData.value == null) {
            Toast.makeText(this, getString(R.string.no_servers), Toast.LENGTH_SHORT).show()
            FirebaseAnalytics.getInstance(this).logEvent("Vpn_connect_failed", Bundle().apply { putString("reason", getString(R.string.no_servers)) } )
            return
        }
        // When shareText equals "CN", ignoring case, connecting is refused. Confirming the dialog
        // closes this screen.
        if (AppConfig.shareText.equals("CN", true)) {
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
        // The VPN is only started when the ad callback reports success.
        AdHelper.showInterstitialAD(this, callback = object : AdHelper.AdCallback {
            override fun onResult(isSuccess: Boolean) {
                if (isSuccess) {
                    val model = viewModel
                    // Skipped while already connected, so a repeated tap does not rebuild the
                    // profiles.
                    if (!model.vpnHelper.isConnected()) {
                        val helper = model.vpnHelper
                        val tcpPorts = ArrayList<String>()
                        val udpPorts = ArrayList<String>()
                        val profiles = ArrayList<VpnProfile>()
                        // A null server or parse failure is only printed. The profiles built so
                        // far, possibly none, are still passed to setProfiles.
                        try {
                            // TCP ports on 443 are appended, other TCP ports go to the front
                            for (port in model.serverLiveData.value!!.oports.split(",")) {
                                if (port.contains("udp:")) {
                                    udpPorts.add(port.replace("udp:", ""))
                                }
                                if (port.contains("tcp:")) {
                                    if (port.contains("443")) {
                                        tcpPorts.add(port.replace("tcp:", ""))
                                        continue
                                    }
                                    tcpPorts.add(0, port.replace("tcp:", ""))
                                }
                            }
                            // UDP profiles come before TCP ones. For example,
                            // "udp:1194,tcp:443,tcp:80" gives 1194 over UDP, then 80 and 443 over
                            // TCP.
                            for (port in udpPorts) {
                                val alisaName = model.serverLiveData.value!!.alisa_name
                                val host = model.serverLiveData.value!!.host
                                profiles.add(VpnProfile(alisaName, host, port, true))
                            }
                            for (port in tcpPorts) {
                                val alisaName = model.serverLiveData.value!!.alisa_name
                                val host = model.serverLiveData.value!!.host
                                profiles.add(VpnProfile(alisaName, host, port, false))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        helper.setProfiles(profiles)
                        val starter = model.vpnHelper
                        // A null result means consent was already given; otherwise the intent asks
                        // the user for it.
                        val prepareIntent = VpnService.prepare(starter.context)
                        if (prepareIntent != null) {
                            val context: Context = starter.context
                            // Inside a FragmentActivity, consent goes through an ad and
                            // VpnPrepareCallback; otherwise the consent intent is started
                            // directly.
                            if (context is FragmentActivity) {
                                AdHelper.showInterstitialAD(context, VpnPrepareCallback(starter))
                            } else {
                                context.startActivity(prepareIntent)
                            }
                        } else {
                            starter.startVpn()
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
                // A missing or mistyped extra ends handling; a valid server is selected and
                // connected at once.
                val server = data?.getSerializableExtra("select_server") as? VpsModel.Server ?: return
                viewModel.serverLiveData.j(server)
                connect()
            }
        }
    }

    /**
     * Back and Home both show an ad through ShowExtraAdCoroutine, and super is not called.
     */
    override fun onBackPressed() {
        this.lifecycleScope.launch {
            ShowExtraAdCoroutine(this@VpnActivity)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.lifecycleScope.launch {
                    ShowExtraAdCoroutine(this@VpnActivity)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onStart() {
        super.onStart()
        // Reuses the selection from an already loaded server list; if nothing is marked selected,
        // the current server stays.
        if (ServerListActivity.instance.servers.isNotEmpty()) {
            ServerListActivity.instance.servers.find {
                it.selected
            }?.apply {
                viewModel.serverLiveData.j(this)
            }
        } else {
            viewModel.run {
                viewModelScope.launch(VpnExceptionHandler(CoroutineExceptionHandler)) {
                    FastestServerCoroutine(this@run)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only an attempt that is still connecting is stopped when leaving the foreground; an
        // established connection stays up.
        if ((viewModel.stateLiveData.value as ConnectionState?) == ConnectionState.CONNECTING) {
            viewModel.stopVpn()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        c.b().l(this)
    }

    @m_2
    fun onDisConnectEvent(event: VpnConstants) {
        viewModel.stopVpn()
    }
}
