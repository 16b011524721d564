/*
 * Holds the VPN screen's state. It receives VPN state callbacks, publishes each state through
 * stateLiveData, and mirrors whether the VPN is connected into VpsManager.vpnConnected. When a
 * connection attempt ends, it launches an upload of VpnStateManager's connection records in the
 * view model's scope. currentState keeps the previous state so that the end of an attempt can be
 * spotted, and vpnHelper must be assigned before stopVpn() is called.
 */
package app.vpn;

import com.dorrolio.tool.network.model.VpsModel;
import com.module.vpncore.VpnHelper;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import lib.vpn.core.VpnStateManager;
import lib.vpn.core.api.Vpn;
import lib.vpn.core.api.VpnController;
import vpncore.api.model.ConnectRecord;
import vpncore.api.model.VpnStateListener;

public final class VpnViewModel extends ViewModel implements VpnStateListener, KoinComponent {
    /**
     * Not assigned here. stopVpn() throws UninitializedPropertyAccessException while it is still
     * null.
     */
    public VpnHelper vpnHelper;
    public Vpn.State currentState;
    public final MutableLiveData<Vpn.State> stateLiveData;
    /**
     * Starts empty, and nothing in this class sets it.
     */
    public MutableLiveData<VpsModel.Server> serverLiveData;

    public VpnViewModel() {
        // The field and the published value both start at NOT_CONNECTED, so observers see that
        // value before any callback arrives.
        Vpn.State state = this.currentState = Vpn.State.NOT_CONNECTED;
        MutableLiveData<Vpn.State> liveData = new MutableLiveData<>();
        liveData.setValue(state);
        this.stateLiveData = liveData;
        this.serverLiveData = new MutableLiveData<>();
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void onStateChanged(Vpn.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        timber.log.Timber.d("当前state-" + state, new Object[0]);
        // MutableLiveData.setValue must be called on the main thread, so this callback has to
        // arrive on it.
        this.stateLiveData.setValue(state);
        VpsManager.vpnConnected = state == Vpn.State.CONNECTED;
        // A connection attempt has just finished, successfully or not
        if (this.currentState == Vpn.State.CONNECTING && (state == Vpn.State.CONNECT_FAIL || state == Vpn.State.CONNECTED)) {
            VpnStateManager stateManager = VpnStateManager.Holder.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(stateManager, "VpnStateManager.getInstance()");
            List<ConnectRecord> records = stateManager.records;
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(CoroutineExceptionHandler
                .Key);
            // The upload receives this model and VpnStateManager's records, paired with
            // CoroutineErrorHandler.
            BuildersKt.launch(scope, errorHandler, CoroutineStart.DEFAULT, (coroutineScope, cont) ->
                UploadConnectStatusCoroutineKt.uploadConnectStatusCoroutine(this, records, cont));
        }
        // Updated after the check so that the check compares against the previous state.
        this.currentState = state;
    }

    // Stops listening for VPN state changes
    @Override
    public void onCleared() {
        // Removes this model from VpnStateManager's listeners so it gets no more callbacks once
        // cleared.
        VpnStateManager.Holder.INSTANCE.listeners.remove(this);
    }

    /** Starts from the state the VPN is in now, so a VPN already running shows as such. */
    public final void applyState(Vpn.State state) {
        this.currentState = state;
        // Unlike onStateChanged, this neither updates vpnConnected nor starts an upload.
        this.stateLiveData.setValue(state);
    }

    /** Shows the current state again. */
    public final void refresh() {
        applyState(VpnStateManager.Holder.INSTANCE.state);
    }

    public final void stopVpn() {
        VpnController vpnController = this.vpnHelper;
        if (vpnController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpnHelper");
            throw null;
        }
        // Disconnects only while connected and does nothing otherwise.
        if (vpnController.isConnected()) {
            VpnHelper helper = this.vpnHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vpnHelper");
                throw null;
            }
            helper.disconnect();
        }
    }
}
