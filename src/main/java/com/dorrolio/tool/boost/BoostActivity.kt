/*
 * Runs a scan screen for the feature type passed in the intent, picking its toolbar title and
 * Lottie animation, and keeps a repeating 0..3 animator feeding BoostUpdateListener while
 * InitAnimationTask runs in lifecycleScope. Each back press sets isBackPressed, shows a dialog
 * handled by FeaturePopupListener and logs an analytics event. showAd, showExtraAd and launchScan
 * start the ad actions and ScanAppTask as coroutines tied to this activity's lifecycle, so they
 * are cancelled when it is destroyed. onDestroy stops the animations it holds before the base
 * class tears down.
 */
package com.dorrolio.tool.boost

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dorrolio.tool.R
import com.dorrolio.tool.home.function.FunctionType
import com.google.firebase.analytics.FirebaseAnalytics
import app.boost.BoostErrorHandler
import app.boost.BoostShowAdAction
import app.boost.BoostShowExtraAdAction
import app.boost.BoostExceptionHandler
import app.boost.FeaturePopupListener
import app.boost.InitAnimationTask
import app.boost.RunningApp
import app.boost.ScanAppTask
import app.dialog.CommonDialog
import app.di.BindingActivity
import app.ui.binding.BoostBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.BoostUpdateListener
import java.util.Locale

class BoostActivity : BindingActivity<BoostBinding>() {

    /**
     * Assigned only in initView, while onDestroy cancels it, so initView must run first or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var textAnimation: ValueAnimator
    var isBackPressed = false
    var currentStep = 0
    /**
     * Falls back to BOOST when the extra is missing or holds something that is not a FunctionType.
     */
    val functionType by lazy { intent.getSerializableExtra("function") as? FunctionType ?: FunctionType.BOOST }
    val loadingDots = arrayOf(".", "..", "...")
    @JvmField var items: MutableList<RunningApp> = ArrayList()

    override fun initView() {
        // BOOST, BATTERY and CPU pick the title and animation; any other type keeps the layout's
        // defaults.
        when (functionType) {
            FunctionType.BOOST -> {
                binding.toolbar.setTitle(R.string.phone_booster)
                binding.lottieView.setAnimation(R.raw.anim_boost)
            }
            FunctionType.BATTERY -> {
                binding.toolbar.setTitle(R.string.battery_saver)
                binding.lottieView.setAnimation(R.raw.anim_battery)
            }
            FunctionType.CPU -> {
                binding.toolbar.setTitle(R.string.cpu_cooler)
                binding.lottieView.setAnimation(R.raw.anim_cpu)
            }
            else -> {}
        }

        // Animation cho dấu chấm "..."
        textAnimation = ValueAnimator.ofInt(0, 3).apply {
            // With INFINITE repeats the value cycles from 0 to 3 every 2000 ms until onDestroy
            // cancels it.
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(BoostUpdateListener(0, this@BoostActivity))
            start()
        }
        binding.completeAnim.addAnimatorUpdateListener(BoostUpdateListener(1, this))
        // Exceptions thrown by InitAnimationTask go to the BoostErrorHandler context element
        // instead of the default handler.
        lifecycleScope.launch(BoostErrorHandler(CoroutineExceptionHandler)) { InitAnimationTask(this@BoostActivity).run() }
        if (intent.getBooleanExtra("noticebar_to_function", false)) {
            FirebaseAnalytics.getInstance(this).logEvent("NoticeBar_to_Feature", Bundle())
        }
    }

    override fun onBackPressed() {
        // Set before the dialog appears, so the flag stays true even if the user then chooses to
        // continue the scan.
        isBackPressed = true
        CommonDialog(this).apply {
            withTitle(getString(R.string.attention))
            withContent(getString(R.string.back_boost_content))
            // One FeaturePopupListener, given both the dialog and the activity, handles both
            // buttons; this method itself never finishes the activity.
            withButtons(getString(R.string.cancel), getString(R.string.continue_scan), FeaturePopupListener(this, this@BoostActivity))
            show()
        }
        FirebaseAnalytics.getInstance(this).logEvent("Feature_return", Bundle().apply {
            // Lowercased with the device locale, so BOOST is logged as "boost".
            putString("feature", functionType.name.lowercase(Locale.getDefault()))
        })
    }

    override fun onDestroy() {
        textAnimation.cancel()
        binding.scanAnim.cancelAnimation()
        binding.lottieView.cancelAnimation()
        binding.completeAnim.cancelAnimation()
        super.onDestroy()
    }

    /** Opens the result screen and shows the "finish" ad (BoostShowAdAction). */
    fun showAd() = lifecycleScope.launch(block = BoostShowAdAction(this, null) as suspend CoroutineScope.() -> Unit)

    /** Goes home and shows the "start" ad when enabled (BoostShowExtraAdAction). */
    fun showExtraAd() = lifecycleScope.launch(block = BoostShowExtraAdAction(this, null) as suspend CoroutineScope.() -> Unit)

    companion object {
        fun launchScan(activity: BoostActivity) {
            // Exceptions from ScanAppTask go to BoostExceptionHandler, and the job is cancelled
            // with the activity's lifecycleScope.
            activity.lifecycleScope.launch(BoostExceptionHandler(CoroutineExceptionHandler), block = { ScanAppTask(activity).run() })
        }
    }
}
