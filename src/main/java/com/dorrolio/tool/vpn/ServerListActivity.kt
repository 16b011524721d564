/*
 * Lists VPN servers in a RecyclerView, filled first from the companion's cached list and then from
 * ServerViewModel's loads. start() marks the current server in that cache before opening the
 * screen for a result. A tapped row opens a CommonDialog: while the VpnHelper reports a connection
 * it offers stop, otherwise it shows the row's country and city and offers OK. The dialog's
 * buttons are handled by the listener objects passed to it.
 */
package com.dorrolio.tool.vpn

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.BindingActivity
import app.dialog.CommonDialog
import app.ui.binding.ServerListBinding
import app.vpn.ServerAdapterBinder
import app.vpn.ServerDialogListener
import app.vpn.ServerSelectCallback
import app.vpn.ServerViewModel
import app.vpn.VpnViewModel
import com.dorrolio.tool.R
import com.dorrolio.tool.network.model.VpsModel
import com.module.vpncore.VpnHelper

/**
 * The servers, fastest first, with pull to refresh. Picking one asks first and returns it with
 * result 1000; while connected, picking one offers to disconnect instead.
 */
class ServerListActivity : BindingActivity<ServerListBinding>() {

    companion object {
        /** The last loaded servers, kept for the VPN screen. */
        @JvmField
        var servers: List<VpsModel.Server> = emptyList()

        @JvmStatic
        fun updateServers(list: List<VpsModel.Server>?) {
            // A null list is stored as empty, so readers never see null.
            servers = list ?: emptyList()
        }

        /** Opens the list with the current server marked. */
        fun start(activity: Activity, requestCode: Int, server: LiveData<VpsModel.Server>) {
            // Marks the entry whose alisa_name matches the current server. When the LiveData has
            // no value, the marks from earlier stay as they are.
            server.value?.let { current -> servers.forEach { it.selected = it.alisa_name == current.alisa_name } }
            activity.startActivityForResult(Intent(activity, ServerListActivity::class.java), requestCode)
        }
    }

    val viewModel by viewModels<VpnViewModel>()
    val serverViewModel by viewModels<ServerViewModel>()
    val adapter = ServerAdapterBinder()

    override fun initView() {
        // Each instance of this screen gets its own VpnHelper for the connected check in ask.
        viewModel.vpnHelper = VpnHelper(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Shows the cached servers at once, before any load finishes.
        adapter.setList(servers)
        adapter.setOnItemClickListener { _, _, position -> ask(position) }
        binding.refreshLayout.setOnRefreshListener { serverViewModel.loadServers() }
        serverViewModel.loading.observe(this) { binding.refreshLayout.isRefreshing = it }
        // A loaded list replaces what the adapter shows; the companion's cache is not touched
        // here.
        serverViewModel.servers.observe(this) { adapter.setList(it) }
        // Loads on open only when nothing is cached; otherwise only pull-to-refresh loads.
        if (servers.isEmpty()) serverViewModel.loadServers()
    }

    private fun ask(position: Int) {
        val dialog = CommonDialog(this).withTitle(getString(R.string.attention))
        // Only the connection state decides which dialog appears; the tapped row is not used while
        // connected.
        if (viewModel.vpnHelper.isConnected()) {
            dialog.withContent(getString(R.string.connected))
                .withButtons(getString(R.string.cancel), getString(R.string.stop), ServerDialogListener(dialog, this))
        } else {
            val server = adapter.data[position]
            // The row is read from the adapter at tap time, so it matches what was shown, e.g.
            // "Japan-Tokyo".
            dialog.withContent(server.country + "-" + server.city)
                .withButtons(getString(R.string.cancel), getString(R.string.ok), ServerSelectCallback(dialog, this, position))
        }
        dialog.show()
    }

    /**
     * Leaves through the up arrow without setting a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
