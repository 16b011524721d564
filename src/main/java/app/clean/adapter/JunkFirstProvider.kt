/*
 * Binds a ScanGroup header row in a node-tree list: the expand arrow, the title, the formatted
 * size, a group checkbox and a spinning scan indicator. The checkbox state is worked out from the
 * children on every bind. Its JunkCheckListener writes any user toggle back to the model. The
 * rotation animator lives in the indicator view's tag, so a recycled view reuses, cancels or ends
 * it according to the group's scanStatus.
 */
package app.clean.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.clean.junk.JunkItem
import com.dorrolio.tool.R
import com.dorrolio.tool.clean.AnimatorObserver
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.format.SizeFormatter

class JunkFirstProvider(private val lifecycle: Lifecycle) : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_junk_first

    /**
     * View type 0 is the key the node adapter uses to route rows to this provider.
     */
    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        var group = item as ScanGroup
        var sizeTV: TextView = helper.getView(R.id.item_size)
        var checkedImg: CheckBox = helper.getView(R.id.item_checked)
        var scanningImg: ImageView = helper.getView(R.id.item_scanning)
        val iconImg: ImageView = helper.getView(R.id.item_icon)
        iconImg.setImageResource(if (group.isExpanded) R.drawable.ic_up else R.drawable.ic_down)
        helper.setText(R.id.item_title, group.titleRes)
        sizeTV.text = SizeFormatter.format(group.size)
        sizeTV.visibility =
            if (group.scanStatus == ScanGroup.ScanStatus.Complete) View.VISIBLE else View.GONE

        // The group counts as checked when no child is unchecked, so an empty or null children
        // list yields checked.
        val unCheckedItem = group.children?.find { !(it as JunkItem<*>).checked }
        group.checked = unCheckedItem == null
        // Detaching the listener first keeps the isChecked assignment below from firing the
        // previous listener, which would overwrite every child's checked flag.
        checkedImg.setOnCheckedChangeListener(null)
        checkedImg.isChecked = group.checked
        checkedImg.setOnCheckedChangeListener(JunkCheckListener(group, this, helper, item))

        when (group.scanStatus) {
            // Prepare hides both views and cancels any animator stored in the tag.
            ScanGroup.ScanStatus.Prepare -> {
                scanningImg.visibility = View.GONE
                checkedImg.visibility = View.GONE
                (scanningImg.getTag(R.id.value_animator) as? ValueAnimator)?.let { it.cancel() }
            }
            ScanGroup.ScanStatus.Scanning -> {
                // Start the rotation only once; the running animator is kept in the view's tag
                if (scanningImg.getTag(R.id.value_animator) !is ValueAnimator) {
                    // The animation runs from the current angle to one full turn beyond it, so the
                    // icon does not jump when it starts. Each turn takes 2000 ms at constant speed
                    // and repeats until the animator is stopped.
                    val animator = ObjectAnimator.ofFloat(
                        scanningImg,
                        "rotation",
                        scanningImg.rotation,
                        scanningImg.rotation + 360f
                    ).apply {
                        duration = 2000
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                    }
                    AnimatorObserver(animator, scanningImg, lifecycle)
                    (scanningImg.getTag(R.id.value_animator) as? ValueAnimator)?.let { it.cancel() }
                    scanningImg.setTag(R.id.value_animator, animator)
                    animator.start()
                }
                scanningImg.visibility = View.VISIBLE
                checkedImg.visibility = View.GONE
            }
            ScanGroup.ScanStatus.Complete -> {
                scanningImg.visibility = View.GONE
                // Complete ends the animator rather than cancelling it, which leaves the view at
                // the animation's end value.
                checkedImg.visibility = View.VISIBLE
                (scanningImg.getTag(R.id.value_animator) as? ValueAnimator)?.let { it.end() }
                // The ended animator leaves the tag, so a later Scanning bind starts a new one.
                scanningImg.setTag(R.id.value_animator, null)
            }
        }
    }
}
