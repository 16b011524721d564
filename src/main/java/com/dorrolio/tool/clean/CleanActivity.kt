/*
 * Drives a junk scan screen: it wires about a dozen CleanViewModel LiveData sources to observer
 * objects, shows four ScanGroup nodes through JunkAdapter and, when EventBus posts a CleanCategory
 * event, refreshes the matching size values. After setup it checks and then requests
 * WRITE_EXTERNAL_STORAGE, passing the result to StoragePermissionCallback. Back and the toolbar
 * home button both open one dialog. Its stop button starts the extra ad action, and its clean
 * button calls launchCleanAnim, which hands the junk size and total to CleanAnimActivity and
 * finishes this screen. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.dorrolio.tool.clean

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dorrolio.tool.R
import com.hjq.permissions.ManifestException
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.PermissionUtils
import com.hjq.permissions.XXPermissions
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.clean.CleanButtonClickListener
import app.clean.CleanGroupClickListener
import app.clean.CleanListObserver
import app.clean.CleanShowExtraAdAction
import app.clean.CleanViewModel
import app.clean.JunkListObserver
import app.clean.PkgCache
import app.clean.ScanStatusObserver
import app.clean.SizeMapObserver
import app.clean.StoragePermissionCallback
import app.clean.event.CleanCategory
import app.clean.junk.JunkAdapter
import app.clean.adapter.ScanGroup
import app.dialog.CommonDialog
import app.di.BindingActivity
import app.ui.binding.CleanBinding
import unnamed.CleanObserver
import unnamed.CleanResultObserver

class CleanActivity : BindingActivity<CleanBinding>() {

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var junkAdapter: JunkAdapter
    /**
     * -1 when the intent has no "junk_size" extra; launchCleanAnim passes this value on as the
     * size whenever hasPermission is false.
     */
    val junkSizeExtra by lazy { intent.getLongExtra("junk_size", -1) }
    @JvmField val appCacheItem = ScanGroup(R.string.app_cache)
    @JvmField val appLogItem = ScanGroup(R.string.app_log)
    @JvmField val redundantApkItem = ScanGroup(R.string.redundant_apk)
    @JvmField val adsGarbageItem = ScanGroup(R.string.ads_garbage)
    /**
     * Holds the same four ScanGroup objects as the fields above, in this order, and is handed to
     * JunkAdapter in initView.
     */
    val junkGroups = arrayListOf<BaseNode>(
        appCacheItem, appLogItem, redundantApkItem, adsGarbageItem
    )
    /**
     * Scoped to this activity by viewModels(), so the observers below and launchCleanAnim read the
     * same instance.
     */
    val viewModel: CleanViewModel by viewModels()

    override fun initView() {
        // Registration requires a @Subscribe method in this class, here onJunkChangeEvent, and
        // lasts until onDestroy.
        EventBus.getDefault().register(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The integer passed to CleanObserver and CleanResultObserver is all that tells instances
        // of one class apart, so each number stays paired with its LiveData when these lines are
        // changed or reordered.
        viewModel.totalJunkSize.observe(this, CleanObserver(2, this))
        viewModel.cacheScanState.observe(this, CleanResultObserver(1, this))
        viewModel.fullScanState.observe(this, CleanResultObserver(0, this))
        viewModel.scanningFile.observe(this, ScanStatusObserver(this))
        viewModel.cacheItems.observe(this, JunkListObserver(this))
        viewModel.junkByCategory.observe(this, SizeMapObserver(viewModel, this))
        viewModel.adsItems.observe(this, CleanListObserver(this))
        viewModel.cacheSize.observe(this, CleanObserver(3, this))
        viewModel.logSize.observe(this, CleanObserver(4, this))
        viewModel.apkSize.observe(this, CleanObserver(0, this))
        viewModel.adsSize.observe(this, CleanObserver(1, this))
        JunkAdapter(lifecycle, junkGroups).apply {
            // The click listener gets the adapter itself, not the activity.
            setOnItemClickListener(CleanGroupClickListener(this))
            junkAdapter = this
        }
        binding.recyclerView.adapter = junkAdapter
        binding.cleanJunk.setOnClickListener(CleanButtonClickListener(this))
        // Logged only when the caller set "noticebar_to_function" to true.
        if (intent.getBooleanExtra("noticebar_to_function", false)) {
            FirebaseAnalytics.getInstance(this).logEvent("NoticeBar_to_Feature", Bundle())
        }
        // Validate the requested permissions against the manifest, then ask for storage access
        val permissions = PermissionUtils.asArrayList(*arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
        val callback = StoragePermissionCallback(this)
        // When the activity is finishing or destroyed, nothing is requested and the callback is
        // never called.
        if (!isFinishing) {
            val sdkInt = Build.VERSION.SDK_INT
            if (!isDestroyed) {
                // The list is built from one literal permission, so this IllegalArgumentException
                // is not reached with the current input.
                if (permissions == null || permissions.isEmpty()) {
                    throw IllegalArgumentException("The requested permission cannot be empty")
                }
                // Read once from FLAG_DEBUGGABLE and stored on XXPermissions, so later requests
                // reuse the first result.
                if (XXPermissions.sDebugMode == null) {
                    XXPermissions.sDebugMode = applicationInfo != null && (ApplicationInfo.FLAG_DEBUGGABLE and applicationInfo.flags) != 0
                }
                // MANAGE_EXTERNAL_STORAGE must not be requested together with READ or WRITE
                // storage; those two are added here when isAndroid11() returns false.
                if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                        || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")
                    ) {
                        throw IllegalArgumentException("Please do not apply for these two permissions dynamically")
                    }
                    if (!PermissionUtils.isAndroid11()) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE")
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                }
                // ANSWER_PHONE_CALLS may not be paired with PROCESS_OUTGOING_CALLS by the caller;
                // the latter is added when isAndroid10() returns false.
                if (permissions.contains("android.permission.ANSWER_PHONE_CALLS")) {
                    if (permissions.contains("android.permission.PROCESS_OUTGOING_CALLS")) {
                        throw IllegalArgumentException("Please do not apply for these two permissions dynamically")
                    }
                    if (!PermissionUtils.isAndroid10() && !permissions.contains("android.permission.PROCESS_OUTGOING_CALLS")) {
                        permissions.add("android.permission.PROCESS_OUTGOING_CALLS")
                    }
                }
                // Below Android 10, ACTIVITY_RECOGNITION also brings in BODY_SENSORS unless it is
                // already listed.
                if (permissions.contains("android.permission.ACTIVITY_RECOGNITION") && !PermissionUtils.isAndroid10()
                    && !permissions.contains("android.permission.BODY_SENSORS")
                ) {
                    permissions.add("android.permission.BODY_SENSORS")
                }
                // The target SDK and manifest checks below run only in debug mode; otherwise the
                // request goes straight to the grant check.
                if (XXPermissions.sDebugMode) {
                    // The first matching branch wins. For example, a list holding
                    // MANAGE_EXTERNAL_STORAGE needs 30 even if it also holds ACTIVITY_RECOGNITION,
                    // and the current list, with only WRITE_EXTERNAL_STORAGE, needs 23.
                    val targetSdk = when {
                        permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE") -> 30
                        permissions.contains("android.permission.ACCEPT_HANDOVER") -> 28
                        permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                                || permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                                || permissions.contains("android.permission.ACCESS_MEDIA_LOCATION") -> 29
                        permissions.contains("android.permission.REQUEST_INSTALL_PACKAGES")
                                || permissions.contains("android.permission.ANSWER_PHONE_CALLS")
                                || permissions.contains("android.permission.READ_PHONE_NUMBERS") -> 26
                        else -> 23
                    }
                    if (applicationInfo.targetSdkVersion < targetSdk) {
                        throw RuntimeException("The targetSdkVersion SDK must be $targetSdk or more")
                    }
                    // An empty or missing manifest permission list throws ManifestException before
                    // any single permission is checked.
                    val manifestPermissions = PermissionUtils.getManifestPermissions(this)
                    if (manifestPermissions == null || manifestPermissions.isEmpty()) {
                        throw ManifestException()
                    }
                    // ApplicationInfo.minSdkVersion exists only from API 24, so older devices use
                    // 23 as the floor.
                    val minSdkVersion = if (sdkInt >= 24) applicationInfo.minSdkVersion else 23
                    // Every requested permission except ACCESS_NOTIFICATION_POLICY must be
                    // declared in the manifest. Some also need a companion declared when
                    // minSdkVersion is low. With only WRITE_EXTERNAL_STORAGE requested, just the
                    // final check applies.
                    for (permission in permissions) {
                        if (minSdkVersion < 30 && "android.permission.MANAGE_EXTERNAL_STORAGE" == permission) {
                            if (!manifestPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                                throw ManifestException("android.permission.READ_EXTERNAL_STORAGE")
                            }
                            if (!manifestPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                throw ManifestException("android.permission.WRITE_EXTERNAL_STORAGE")
                            }
                        }
                        if (minSdkVersion < 29 && "android.permission.ACTIVITY_RECOGNITION" == permission
                            && !manifestPermissions.contains("android.permission.BODY_SENSORS")
                        ) {
                            throw ManifestException("android.permission.BODY_SENSORS")
                        }
                        if (minSdkVersion < 26) {
                            if ("android.permission.ANSWER_PHONE_CALLS" == permission
                                && !manifestPermissions.contains("android.permission.PROCESS_OUTGOING_CALLS")
                            ) {
                                throw ManifestException("android.permission.PROCESS_OUTGOING_CALLS")
                            }
                            if ("android.permission.READ_PHONE_NUMBERS" == permission
                                && !manifestPermissions.contains("android.permission.READ_PHONE_STATE")
                            ) {
                                throw ManifestException("android.permission.READ_PHONE_STATE")
                            }
                        }
                        if ("android.permission.ACCESS_NOTIFICATION_POLICY" != permission && !manifestPermissions.contains(permission)) {
                            throw ManifestException(permission)
                        }
                    }
                }
                // If everything is already granted, the callback runs at once with true as its
                // second argument. Otherwise PermissionFragment gets a fresh copy of the list, so
                // later changes to this list do not reach it.
                if (PermissionUtils.isGrantedPermissions(this, permissions)) {
                    callback.hasPermission(permissions, true)
                } else {
                    PermissionFragment.beginRequest(this, ArrayList(permissions), callback)
                }
            }
        }
    }

    fun showBackDialog() {
        CommonDialog(this).apply {
            withTitle(getString(R.string.attention))
            withContent(getString(R.string.back_clean_content))
            // Stop is the dialog's cancel button and clean now is its confirm button.
            withButtons(getString(R.string.stop), getString(R.string.clean_now), object : CommonDialog.DialogClickListener {
                override fun onCancel() {
                    FirebaseAnalytics.getInstance(this@CleanActivity).logEvent("Feature_popup_return", Bundle().apply {
                        putString("feature", "clean")
                    })
                    // The extra ad action is started before the dialog is dismissed; this path
                    // never calls finish here.
                    this@CleanActivity.lifecycleScope.launch(block = CleanShowExtraAdAction(this@CleanActivity, null) as suspend CoroutineScope.() -> Unit)
                    dismiss()
                }

                override fun onConfirm() {
                    // Only an exact 1f skips the wait; a null progress counts as unfinished.
                    if (viewModel.progress.value == 1f) {
                        launchCleanAnim(this@CleanActivity, true)
                    } else {
                        // If the activity is destroyed within the 1000 ms delay, lifecycleScope
                        // cancels the coroutine and CleanAnimActivity is not started.
                        this@CleanActivity.lifecycleScope.launch {
                            delay(1000)
                            // Both paths pass hasPermission as true, so the size comes from the
                            // view model, not from the intent extra.
                            launchCleanAnim(this@CleanActivity, true)
                        }
                    }
                    dismiss()
                }
            })
            show()
        }
        // Logged each time the dialog is shown, whichever button is pressed later.
        FirebaseAnalytics.getInstance(this).logEvent("Feature_return", Bundle().apply {
            putString("feature", "clean")
        })
    }

    override fun onBackPressed() {
        // The base method is not called, so back never closes the screen directly; only dialog
        // actions lead it away.
        showBackDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ASYNC makes EventBus deliver on a background thread, so the update methods below run off the
     * posting thread and off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onJunkChangeEvent(event: CleanCategory) {
        // Cache updates cache, File log and APK, Ads the ads size, All all four.
        when (event) {
            CleanCategory.Cache -> viewModel.updateCacheSize()
            CleanCategory.File -> {
                viewModel.updateLogSize()
                viewModel.updateApkSize()
            }
            CleanCategory.Ads -> viewModel.updateAdsSize()
            CleanCategory.All -> {
                viewModel.updateCacheSize()
                viewModel.updateLogSize()
                viewModel.updateApkSize()
                viewModel.updateAdsSize()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar up arrow opens the same dialog as back; other menu items go to the
            // default handling.
            showBackDialog()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun launchCleanAnim(activity: CleanActivity, hasPermission: Boolean) {
            // With permission, the size is the observed total, or 0 if that is still null; without
            // it, the size is junkSizeExtra, which may be -1.
            val size = if (hasPermission) (activity.viewModel.totalJunkSize.value ?: 0L) else activity.junkSizeExtra
            // Sum of cache item sizes, ads item sizes, APK and log size, with each missing value
            // counted as 0. Example: cache 100 and 50, ads 30, APK 20, no log gives 200.
            val total = if (hasPermission) activity.viewModel.run {
                (cacheItems.value?.sumOf { pkg -> pkg.data.size } ?: 0L) +
                        (adsItems.value?.sumOf { a -> a.size } ?: 0L) +
                        (apkSize.value ?: 0L) +
                        (logSize.value ?: 0L)
            } else size
            // Both extras are Longs. The activity finishes right after, so back from
            // CleanAnimActivity does not return here.
            activity.startActivity(Intent(activity, CleanAnimActivity::class.java).apply {
                putExtra("size", size)
                putExtra("total", total)
            })
            activity.finish()
        }
    }
}
