/*
 * On confirm, marks only the chosen index as selected in the shared server list and refreshes the
 * adapter. It then posts a ServerChangedEvent, returns that server with result code 1000 and
 * finishes the activity after a delay. Cancel only dismisses the dialog.
 */
package app.vpn

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog.CommonDialog
import com.dorrolio.tool.vpn.ServerListActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ServerSelectCallback(private val dialog: CommonDialog,
                           private val activity: ServerListActivity,
                           private val serverIndex: Int
) : CommonDialog.DialogClickListener {

    override fun onConfirm() {
        //更新所有选项的选择状态
        ServerListActivity.servers.forEachIndexed { index, server ->
            server.selected = (serverIndex == index)
        }
        activity.adapter.setList(ServerListActivity.servers)
        //发送服务器切换事件
        EventBus.getDefault().post(ServerChangedEvent())
        //返回选中的服务器
        activity.setResult(1000,
            Intent().putExtra("select_server", ServerListActivity.servers[serverIndex]))
        // Runs in the activity's lifecycle scope, so the delayed finish is dropped if the activity
        // is destroyed first.
        activity.lifecycleScope.launch {
            delay(500)
            activity.finish()
        }
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
