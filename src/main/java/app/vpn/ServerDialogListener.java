/*
 * Handles the two buttons of a dialog on the server list screen. Cancel only dismisses it, while
 * confirm posts a VpnConstants event on the default EventBus, asks the view model to stop the VPN,
 * and then dismisses it.
 */
package app.vpn;

import app.dialog.CommonDialog;

import com.dorrolio.tool.network.model.VpsModel;
import com.dorrolio.tool.vpn.ServerListActivity;

import java.util.List;

public final class ServerDialogListener implements CommonDialog.DialogClickListener {
    public final CommonDialog dialog;
    public final ServerListActivity activity;

    public ServerDialogListener(CommonDialog commonDialog, ServerListActivity serverListActivity) {
        this.dialog = commonDialog;
        this.activity = serverListActivity;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new VpnConstants());
        ServerListActivity serverListActivity = activity;
        List<VpsModel.Server> serverList = ServerListActivity.servers;
        // stopVpn disconnects only when the helper reports a connection, so a confirm while
        // disconnected does nothing beyond posting the event.
        serverListActivity.getViewModel().stopVpn();
        this.dialog.dismiss();
    }
}
