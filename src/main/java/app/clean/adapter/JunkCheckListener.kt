/*
 * Propagates a toggle of a group's checkbox to the group node and to every JunkItem child, redraws
 * the whole node adapter, and posts CleanCategory.All on the default EventBus.
 */
package app.clean.adapter

import android.widget.CompoundButton
import app.clean.junk.JunkItem
import app.clean.event.CleanCategory
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class JunkCheckListener(
    private val group: ScanGroup,
    private val provider: JunkFirstProvider,
    holder: BaseViewHolder,
    private val junkNode: BaseNode
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (junkNode as ScanGroup).checked = isChecked
        // If children is null, only the group's own checked flag changes.
        group.children?.forEach {
            (it as JunkItem<*>).checked = isChecked
        }
        (provider.getAdapter() as? BaseNodeAdapter)?.notifyDataSetChanged()
        EventBus.getDefault().post(CleanCategory.All)
    }
}
