/*
 * Calls clean on each checked child of every ScanGroup in the iterator and skips other entries. It
 * then empties the activity's junk adapter, reports itemCount rows removed and starts the clean
 * animation.
 */
package app.clean

import app.clean.adapter.ScanGroup
import app.clean.junk.JunkItem
import com.dorrolio.tool.clean.CleanActivity

class DeleteJunkTask(private val activity: CleanActivity, private val iterator: MutableIterator<Any?>, private val itemCount: Int) {
    fun run() {
        while (iterator.hasNext()) {
            val group = iterator.next()
            if (group !is ScanGroup) continue
            group.children?.forEach {
                // A child that is not a JunkItem throws here.
                val item = it as JunkItem<*>
                if (item.checked) {
                    item.clean()
                }
            }
        }
        activity.junkAdapter.data.clear()
        activity.junkAdapter.notifyItemRangeRemoved(0, itemCount)
        CleanActivity.launchCleanAnim(activity, true)
    }
}
