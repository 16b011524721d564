package app.vpn;

import com.dorrolio.tool.network.model.VpsModel;
import com.module.vpncore.VpnHelper;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import coroutines.core.s1;

import n.q.z;

import vpncore.VpnStatusManager;
import vpncore.api.VpnController;
import vpncore.api.model.ConnectRecord;
import vpncore.api.model.VpnState;
import vpncore.api.model.VpnStateListener;

public final class VpnViewModel extends z implements VpnStateListener, t.b.b.d.a {
    public VpnHelper vpnHelper;
    public VpnState currentState;
    public final n.q.s_2<VpnState> stateLiveData;
    public n.q.s_2<VpsModel.Server> serverLiveData;

    public VpnViewModel() {
        // currentState and the first published value start out equal, both NOT_CONNECTED.
        VpnState state = this.currentState = VpnState.NOT_CONNECTED;
        n.q.s_2<VpnState> d = new n.q.s_2<>();
        d.j(state);
        this.stateLiveData = d;
        this.serverLiveData = new n.q.s_2<>();
    }

    @Override
    public t.b.b.a b() {
        return s1.i();
    }

    @Override
    public void onStateChanged(VpnState cVar) {
        q.v.c.h.e(cVar, "state");
        v.a.a.d.a("当前state-" + cVar, new Object[0]);
        this.stateLiveData.j(cVar);
        // True only while CONNECTED. Any other state, including CONNECTING, sets it back to false.
        VpsManager.initialized = cVar == VpnState.CONNECTED;
        // A connection attempt has just finished, successfully or not
        if (this.currentState == VpnState.CONNECTING && (cVar == VpnState.CONNECT_FAIL || cVar == VpnState.CONNECTED)) {
            VpnStatusManager a = VpnStatusManager.Holder.INSTANCE;
            q.v.c.h.d(a, "VpnStatusManager.getInstance()");
            List<ConnectRecord> list = a.connectRecords;
            l.a.z a2 = n.i.b.d.y(this);
            CoroutineErrorHandler barButton = new CoroutineErrorHandler(CoroutineExceptionHandler.a
                .a);
            // The upload receives this model and VpnStatusManager's connectRecords, paired with
            // CoroutineErrorHandler.
            b.j.a.d.i.J(a2, barButton, 0, new UploadConnectStatusCoroutine(this, list, null), 2,
                null);
        }
        // Assigned last so the check above sees the previous state. Only a step from CONNECTING to
        // fail or connected triggers the upload.
        this.currentState = cVar;
    }

    // Stops listening for VPN state changes
    @Override
    public void d() {
        VpnStatusManager.Holder.INSTANCE.listeners.remove(this);
    }

    public final void stopVpn() {
        VpnController vpnController = this.vpnHelper;
        if (vpnController == null) {
            q.v.c.h.k("vpnHelper");
            throw null;
        }
        // Disconnects only when connected; otherwise nothing happens. vpnHelper must be assigned
        // before stopVpn is called, or the call ends in a throw.
        if (vpnController.isConnected()) {
            VpnHelper vpnHelper3 = this.vpnHelper;
            if (vpnHelper3 == null) {
                q.v.c.h.k("vpnHelper");
                throw null;
            }
            vpnHelper3.disconnect();
        }
    }
}
