/*
 * Plays the app-closing stage of the boost screen. It swaps the intro animation for the scan
 * views, then steps through activity.items one entry every 300 ms, showing each icon, name and a
 * progress label. The position is kept in activity.currentStep, so a later run continues from
 * where an earlier one stopped. When the list runs out it shows the completion animation and sets
 * isBackPressed, and the loop returns only once that flag is true.
 */
package app.boost

import android.view.View
import com.dorrolio.tool.R
import com.dorrolio.tool.boost.BoostActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.coroutines.delay

class ScanAppTask(private val activity: BoostActivity)  {

    suspend fun run() {
        activity.binding!!.apply {
            lottieView.pauseAnimation()
            lottieView.visibility = View.INVISIBLE
            activity.textAnimation.cancel()
            tvAnimation.visibility = View.INVISIBLE
            appName.visibility = View.VISIBLE
            appClose.visibility = View.VISIBLE
            scanAnim.visibility = View.VISIBLE
            scanAnim.playAnimation()
        }
        while (true) {
            if (activity.isBackPressed) {
                return
            }
            // With 3 items the label counts 1, 2 and 3 of 3, about 300 ms apart. After that,
            // currentStep equals size and the else branch runs.
            if (activity.currentStep < activity.items.size) {
                val item = activity.items[activity.currentStep]
                Glide.with(activity.binding!!.appIcon)
                    .load(item.appIcon)
                    .transform(CenterCrop())
                    .into(activity.binding!!.appIcon)
                activity.binding!!.appName.text = item.appName
                activity.binding!!.appClose.text = activity.getString(
                    R.string.close_app,
                    (activity.currentStep + 1),
                    activity.items.size
                )
                activity.currentStep++
                delay(300)
            } else {
                activity.binding!!.apply {
                    appIcon.visibility = View.INVISIBLE
                    appName.visibility = View.INVISIBLE
                    appClose.visibility = View.INVISIBLE
                    scanAnim.visibility = View.INVISIBLE
                    scanAnim.cancelAnimation()
                    completeAnim.visibility = View.VISIBLE
                    completeAnim.playAnimation()
                }
                // Ends the loop on its next pass; without it, the completion branch would repeat
                // forever.
                activity.isBackPressed = true
            }
        }
    }
}
