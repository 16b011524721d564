package com.dorrolio.tool.vpn

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.config.AppConfig
import app.di.BindingAdapter
import app.dialog.CommonDialog
import app.dialog.LimitDialog
import app.ui.binding.ServerItemBinding
import app.vpn.VpnViewModel
import app.vpn.VpsManager
import app.vpn.initCredentialCoroutine
import backend.BackendServer
import com.dorrolio.tool.R
import com.dorrolio.tool.home.HomeActivity
import com.dorrolio.tool.home.function.FunctionType
import com.dorrolio.tool.network.model.VpsModel
import com.dorrolio.tool.result.ResultActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.module.openvpn.core.OpenVPNService
import com.module.vpncore.VpnStatusService
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import lib.vpn.core.VpnStateManager
import lib.vpn.core.api.Vpn
import lib.vpn.core.impl.openvpn.ProfileContainer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** The VPN jobs from the VPN screen, with the backend stand-in and the engine stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class VpnJobsTest {
    /**
     * One backend serves every test in the class. base holds its current URL, which changes
     * whenever the backend restarts on a new port.
     */
    companion object {
        lateinit var backend: BackendServer
        lateinit var base: String

        @BeforeClass @JvmStatic
        fun startBackend() {
            // The constructor reads the data file named by this property, so the property is set
            // only around construction and cleared before any test runs.
            System.setProperty(BackendServer.DATA_PROPERTY, "src/test/resources/vpn/backend.json")
            backend = BackendServer()
            System.clearProperty(BackendServer.DATA_PROPERTY)
            base = backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.shutdown()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A process-wide singleton, so its state, listeners and connection records carry over between
     * tests unless tearDown clears them.
     */
    private val manager = VpnStateManager.Holder.INSTANCE
    private lateinit var engine: OpenVPNService
    private lateinit var status: VpnStatusService
    /**
     * Robolectric hands out each started activity only once, so waitFor moves them here for later
     * assertions to search.
     */
    private val started = mutableListOf<Intent>()

    /** Android would bind these services itself; Robolectric is told which binder each bind gets. */
    @Before
    fun services() {
        // The service is created first because its onBind result is the binder that every matching
        // bind call will receive.
        engine = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE),
            ComponentName(app, OpenVPNService::class.java), engine.onBind(Intent(OpenVPNService.START_SERVICE)))
        status = Robolectric.buildService(VpnStatusService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, VpnStatusService::class.java),
            ComponentName(app, VpnStatusService::class.java), status.binder)
    }

    @After
    fun tearDown() {
        engine.onDestroy()
        status.onDestroy()
        GlobalContext.stop()
        // Resets every static value the tests change, so the next test starts not connected, with
        // no listeners, records, servers, profile, countries or logged events.
        manager.state = Vpn.State.NOT_CONNECTED
        manager.listeners.clear()
        manager.records.clear()
        ServerListActivity.servers = emptyList()
        ProfileContainer.Holder.instance.profile = null
        AppConfig.priorityCountry = ""
        AppConfig.userCountry = ""
        FirebaseAnalytics.loggedEvents.clear()
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's queued work, collects started
     * activities and sleeps 20 ms so background threads can progress. On timeout, the message
     * shows the state and each record as its type followed by its success, such as "udpfalse".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out in ${manager.state} after ${manager.records.map { it.type + it.success }}" }
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(it) }
            Thread.sleep(20)
        }
    }

    /**
     * The comparison is exact, so the full-width comma in "DE，JP" must be kept.
     */
    private fun configLoaded() = waitFor { AppConfig.priorityCountry == "DE，JP" && AppConfig.userCountry == "US" }

    private fun events() = FirebaseAnalytics.loggedEvents.map { it.first }

    private fun prefs() = GlobalContext.get().get<SharedPreferences>()

    private fun server(name: String, oports: String, ping: Float = 5f, country: String = "US", city: String = "New York") =
        VpsModel.Server(name, country, 0f, city, "", "", "127.0.0.1", "", oports, "", ping, 0)

    /**
     * Each socket is opened only to get a free port and is closed at once, so nothing listens on
     * either port and both attempts fail.
     */
    private fun closedPorts() = "udp:${DatagramSocket().use { it.localPort }},tcp:${ServerSocket(0).use { it.localPort }}"

    private fun openVpn(controller: ActivityController<VpnActivity> = Robolectric.buildActivity(VpnActivity::class.java).setup()): ActivityController<VpnActivity> {
        // Both start-up loads (setServers and, with no list yet, fastestServerCoroutine) have ended,
        // so neither sets the server after the test does.
        val loads = controller.get().viewModel.viewModelScope.coroutineContext[Job]!!
        // loads.children.none() holds only once every coroutine launched in the view model's scope
        // has completed.
        waitFor { ProfileContainer.Holder.instance.profile != null && controller.get().viewModel.serverLiveData.value != null && loads.children.none() }
        return controller
    }

    /** Taps connect, allows the VpnService consent and returns the engine's start intent. */
    private fun tapConnect(activity: VpnActivity): Intent {
        activity.binding.animNoConnect.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // Started services are drained in order, and the first one carrying the profile UUID extra
        // is returned; if none has it, first throws NoSuchElementException.
        return generateSequence { shadowOf(app).nextStartedService }.first { it.hasExtra(app.packageName + ".profileUUID") }
    }

    private fun row(activity: ServerListActivity, position: Int): ServerItemBinding {
        val list = activity.binding.recyclerView
        // Without a measure and layout pass, the RecyclerView has no view holders and
        // findViewHolderForAdapterPosition gives null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return (list.findViewHolderForAdapterPosition(position) as BindingAdapter.BindingViewHolder<*>).viewBinding as ServerItemBinding
    }

    @Test
    fun serversFromTheBackendElseTheAsset() = runBlocking {
        configLoaded()
        // AppConfig.priorityCountry "DE，JP": the pick is one of those; New York keeps one of its two servers
        val net = VpsManager.getVps()!!.servers
        assertTrue(net[0].selected && net[0].country in setOf("DE", "JP"))
        assertEquals(setOf("New York", "Frankfurt", "Tokyo"), net.map { it.city }.toSet())
        assertEquals(3, net.size)
        assertEquals(net, ServerListActivity.servers)
        // The saved cert URL is the one the vpslist answer carries, built on the backend's base
        // URL.
        assertEquals(base + "cert/ovpn", prefs().getString("cert_url", ""))
        // The app uploads its server list to client/servers in the background, so the test polls
        // for that upload.
        waitFor { backend.uploads.any { it[0] == "client/servers" && it[1].contains("Tokyo") } }
        // no server of the country: the backend's list, its fastest server selected
        AppConfig.priorityCountry = "FR"
        val any = VpsManager.getVpsFromNet()!!.servers
        assertEquals(3, any.size)
        // Names ending in "-1" belong to the bundled list (see below). Their absence shows this
        // list came from the backend, with exactly one server, the first, selected.
        assertTrue(any[0].selected && any.none { it.alisa_name.endsWith("-1") } && any.count { it.selected } == 1)
        // no backend: the bundled list
        backend.shutdown()
        // The backend is restarted in finally, on a new port, so later tests and stopBackend still
        // have one; base is reassigned for that reason.
        try {
            val local = VpsManager.getVps()!!.servers
            assertEquals(listOf("DE-1", "JP-1", "US-1"), local.map { it.alisa_name }.sorted())
            // Without the backend, the bundled servers are used, and the first one is selected
            // with a ping under 1000.
            assertTrue(local[0].selected && local[0].ping!! < 1000f)
        } finally {
            base = backend.start()
        }
    }

    @Test
    fun credentialFromTheBackend() = runBlocking {
        // A certificate version and the backend's credential URL are stored first, so
        // initCredentialCoroutine fetches the profile from the backend.
        prefs().edit().putInt("cert_ver", 2).putString("cert_url", base + "cert/ovpn").commit()
        initCredentialCoroutine(VpnViewModel())
        val profile = ProfileContainer.Holder.instance.profile!!
        // The profile keeps the credential's connections in order: UDP port 1194, then TCP port
        // 443.
        assertEquals(listOf("1194/udp", "443/tcp"), profile.connections.map { it.port + "/" + it.protocol })
        assertTrue(prefs().getString("credential_cache", "")!!.contains("remote 127.0.0.1 443 tcp"))
    }

    @Test
    fun connectFromTheVpnScreen() {
        // A listening loopback TCP socket with a backlog of 5 lets the TCP attempt connect, while
        // the UDP port, freed again below, never answers.
        ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).use { tcp ->
            configLoaded()
            val activity = openVpn().get()
            val udp = DatagramSocket().use { it.localPort }
            activity.viewModel.serverLiveData.value = server("T-1", "udp:$udp,tcp:${tcp.localPort}")
            // Robolectric records startService calls without running the service, so the engine is
            // handed the intent directly.
            engine.onStartCommand(tapConnect(activity), 0, 1)
            waitFor { activity.connectionState == Vpn.State.CONNECTED }
            assertEquals(app.getString(R.string.connected), activity.binding.tvStatus.text)
            assertTrue(VpsManager.vpnConnected)
            waitFor { started.any { it.component?.className == ResultActivity::class.java.name } }
            assertEquals(FunctionType.VPN, started.first { it.component?.className == ResultActivity::class.java.name }.getSerializableExtra("function"))
            // After a success, the only VPN analytics events are Vpn_start followed by
            // Vpn_connect_success.
            assertEquals(listOf("Vpn_start", "Vpn_connect_success"), events().filter { it.startsWith("Vpn_") })
            // UDP first (no answer), then TCP
            waitFor { backend.uploads.any { it[0] == "client/useserver" && it[1].contains("\"port\":\"$udp\",\"status\":1") } }
            // Reports carry status 1 for the UDP port that failed and 0 for the TCP port that
            // connected, and the TCP report comes last.
            assertTrue(backend.uploads.last { it[0] == "client/useserver" }[1].contains("\"port\":\"${tcp.localPort}\",\"status\":0"))
        }
    }

    @Test
    fun connectFailures() {
        configLoaded()
        val activity = openVpn().get()
        activity.viewModel.serverLiveData.removeObservers(activity)
        activity.viewModel.serverLiveData.value = null
        activity.connect()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.no_servers), ShadowToast.getTextOfLatestToast())
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // The current network is kept so it can be restored after the no-network case.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        activity.connect()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast())
        connectivity.setActiveNetworkInfo(network)
        // no port answers
        activity.viewModel.serverLiveData.value = server("F-1", closedPorts())
        engine.onStartCommand(tapConnect(activity), 0, 1)
        waitFor { activity.connectionState == Vpn.State.CONNECT_FAIL }
        assertEquals(app.getString(R.string.connect), activity.binding.tvStatus.text)
        // Both ports are tried and fail in order, UDP then TCP, each leaving a failed record.
        assertEquals(listOf("udp", "tcp"), VpnStateManager.Holder.INSTANCE.records.filter { !it.success }.map { it.type })
        assertEquals(3, events().count { it == "Vpn_connect_failed" })
        // A user country of CN makes connect show a LimitDialog, whose OK button finishes the VPN
        // screen.
        AppConfig.userCountry = "CN"
        activity.connect()
        (ShadowDialog.getLatestDialog() as LimitDialog).binding.tvOk.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickAServerFromTheList() {
        configLoaded()
        val vpn = openVpn().get()
        ServerListActivity.servers = listOf(server("S-1", "tcp:1", 12.7f), server("S-2", "tcp:2", 300f, "JP", "Tokyo"))
        vpn.binding.selectedServer.performClick()
        val request = shadowOf(vpn).nextStartedActivityForResult
        assertEquals(1000, request.requestCode)
        val list = Robolectric.buildActivity(ServerListActivity::class.java, request.intent).setup().get()
        // The first row is labelled as the fastest server with its country and city. Its 12.7 ping
        // shows as "12 ms", with the fraction dropped.
        assertEquals(app.getString(R.string.fastest_server) + "-US-New York", row(list, 0).itemCity.text)
        assertEquals("12 ms", row(list, 0).itemDelay.text)
        // The delay of the server with a 300 ping is drawn in this orange.
        assertEquals(Color.parseColor("#FC8E34"), row(list, 1).itemDelay.currentTextColor)
        row(list, 1).root.performClick()
        (ShadowDialog.getLatestDialog() as CommonDialog).binding.confirm.performClick()
        // Choosing a server finishes the list after a delay, so the looper is advanced 600 ms; by
        // then the selected flag has moved to the second server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(list.isFinishing && ServerListActivity.servers[1].selected && !ServerListActivity.servers[0].selected)
        // Robolectric does not pass results between activities, so the list's result code and
        // intent are handed to the VPN screen here.
        shadowOf(vpn).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("S-2", vpn.viewModel.serverLiveData.value!!.alisa_name)
        assertEquals("Vpn_start", events().last())
        // pull to refresh loads the backend's list
        list.serverViewModel.loadServers()
        // JP-A exists only in the backend's list, so its presence shows the refresh replaced the
        // test's two servers; loading must also be back to false.
        waitFor { list.adapter.data.any { it.alisa_name == "JP-A" } && list.serverViewModel.loading.value == false }
    }

    @Test
    fun connectionScreenShowsTheLiveState() {
        val vpn = openVpn().get()
        vpn.binding.animConnected.performClick()
        val screen = Robolectric.buildActivity(ConnectionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The screen's content holds a group whose first child is the status text and whose second
        // is the close button.
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals(app.getString(R.string.connect), (content.getChildAt(0) as TextView).text)
        // Setting the LiveData on the main thread updates the status text at once, without idling
        // the looper.
        vpn.viewModel.stateLiveData.value = Vpn.State.CONNECTING
        assertEquals(app.getString(R.string.connecting), (content.getChildAt(0) as TextView).text)
        (content.getChildAt(1) as Button).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun disconnectAndLeave() {
        ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).use { tcp ->
            configLoaded()
            val controller = openVpn()
            val vpn = controller.get()
            vpn.viewModel.serverLiveData.value = server("T-1", "tcp:${tcp.localPort}")
            engine.onStartCommand(tapConnect(vpn), 0, 1)
            waitFor { manager.state == Vpn.State.CONNECTED }
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            // The notification is updated asynchronously, so its title is polled until it reads
            // connected.
            waitFor { notifications.getNotification(876)?.extras?.getCharSequence(Notification.EXTRA_TITLE) == app.getString(R.string.connected) }
            // the disconnect dialog of the server list
            ServerListActivity.servers = listOf(server("T-1", "tcp:${tcp.localPort}"))
            val list = Robolectric.buildActivity(ServerListActivity::class.java).setup().get()
            row(list, 0).root.performClick()
            (ShadowDialog.getLatestDialog() as CommonDialog).binding.confirm.performClick()
            // Confirming the dialog on the row of the server in use ends the connection, and the
            // VPN screen then shows connect again.
            waitFor { vpn.connectionState == Vpn.State.NOT_CONNECTED }
            assertEquals(app.getString(R.string.connect), vpn.binding.tvStatus.text)
        }
        // leaving the screen stops an attempt still connecting
        val controller = openVpn()
        val vpn = controller.get()
        vpn.viewModel.serverLiveData.value = server("F-1", closedPorts())
        // The engine never gets this start intent, so the attempt stays CONNECTING until the
        // screen is stopped.
        tapConnect(vpn)
        assertEquals(Vpn.State.CONNECTING, vpn.viewModel.stateLiveData.value)
        controller.pause().stop()
        waitFor { manager.state == Vpn.State.NOT_CONNECTED }
        // back goes home
        controller.start().resume()
        vpn.onBackPressed()
        // The finish and the start of HomeActivity both happen in posted work, so both are
        // awaited.
        waitFor { vpn.isFinishing }
        waitFor { started.any { it.component?.className == HomeActivity::class.java.name } }
    }
}
