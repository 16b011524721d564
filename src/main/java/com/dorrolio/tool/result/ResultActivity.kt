/*
 * Shows the screen after a feature (clean, boost, battery, CPU or VPN) ends, choosing the feature
 * from the "function" intent extra. initView fills the header from that feature and the "data"
 * extra and stamps its finish time in SharedPreferences. It then builds a RecyclerView list
 * suggesting the other features whose stamps are over an hour old. It also logs a Firebase event
 * and, after a short delay, may show the rate dialog once, tracked by a counter in the same
 * preferences. Back and up both run ExtraAdCoroutine, and onStart inserts an ad view from
 * AdManager when one is returned.
 */
package com.dorrolio.tool.result

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.di.BindingActivity
import app.ui.binding.ResultBinding
import app.dialog.RateDialog
import app.result.ExtraAdCoroutine
import app.result.ResultAdapter
import app.result.ResultItemClickListener
import app.vpn.VpsManager
import com.dorrolio.tool.R
import com.dorrolio.tool.home.function.FunctionType
import com.dorrolio.tool.util.CpuCoolerUtil
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import java.util.Locale
import kotlin.random.Random

class ResultActivity : BindingActivity<ResultBinding>() {

    /**
     * A missing "function" extra, or one that is not a FunctionType, falls back to BOOST; being
     * lazy, the intent is read on first use inside initView, not at construction.
     */
    private val functionTypeLazy =
        lazy { (intent.getSerializableExtra("function") as? FunctionType) ?: FunctionType.BOOST }

    /**
     * A missing "data" extra becomes an empty string, which the content strings then show as it
     * is.
     */
    private val dataLazy = lazy { intent.getStringExtra("data") ?: "" }

    private val adapterLazy = lazy { ResultAdapter() }

    private fun getData() = dataLazy.value

    private fun getFunctionType() = functionTypeLazy.value

    val adapter get() = adapterLazy.value

    /**
     * Filled once in initView and then handed to the adapter.
     */
    private val resultList = mutableListOf<ResultModel>()

    override fun initView() {
        when (getFunctionType()) {
            FunctionType.CLEAN -> {
                with(binding) {
                    toolbar.setTitle(R.string.clean)
                    tvTitle.setText(R.string.result_clean_success)
                    tvContent.text = getString(R.string.result_clean_success_content, getData())
                }
                // The "<feature>_finish" keys written in each branch are the ones the suggestion
                // list reads below, so a renamed key here must be renamed there too.
                get<SharedPreferences>().edit {
                    putLong("clean_finish", System.currentTimeMillis())
                }
                // CLEAN and BOOST also post a plain string on the default EventBus, so subscribers
                // must match on this exact text.
                EventBus.getDefault().post("clean_finish")
            }
            FunctionType.BOOST -> {
                with(binding) {
                    toolbar.setTitle(R.string.phone_booster)
                    tvTitle.setText(R.string.result_boost_success)
                    // BOOST reads "data" as an Int. For example, "40" shows 40 and 80; a missing or
                    // non-numeric one shows 0 MB freed.
                    tvContent.text = getString(
                        R.string.result_boost_success_content,
                        getData(),
                        ((getData().toIntOrNull() ?: 0) * 2).toString()
                    )
                }
                get<SharedPreferences>().edit {
                    putLong("boost_finish", System.currentTimeMillis())
                }
                EventBus.getDefault().post("boost_finish")
            }
            FunctionType.BATTERY -> {
                with(binding) {
                    toolbar.setTitle(R.string.battery_saver)
                    tvTitle.setText(R.string.result_battery_success)
                    tvContent.text = getString(R.string.result_battery_success_content, getData())
                }
                get<SharedPreferences>().edit {
                    putLong("battery_finish", System.currentTimeMillis())
                }
            }
            FunctionType.CPU -> {
                with(binding) {
                    toolbar.setTitle(R.string.cpu_cooler)
                    tvTitle.setText(R.string.result_cpu_success)
                    tvContent.text = getString(R.string.result_cpu_success_content, getData())
                }
                get<SharedPreferences>().edit {
                    putLong("cpu_finish", System.currentTimeMillis())
                }
                // Runs after the timestamp is stored, so the stamp is kept even if this call
                // throws.
                CpuCoolerUtil.finish()
            }
            FunctionType.VPN -> {
                binding.toolbar.setTitle(R.string.vpn)
                get<SharedPreferences>().edit {
                    putLong("vpn_finish", System.currentTimeMillis())
                }
                // The connection state is read once when the screen opens; the VPN texts are fixed
                // and ignore the "data" extra.
                if (VpsManager.vpnConnected) {
                    binding.tvTitle.setText(R.string.result_vpn_success)
                    binding.tvContent.setText(R.string.result_vpn_success_content)
                } else {
                    binding.tvTitle.setText(R.string.result_vpn_fail)
                    binding.tvContent.setText(R.string.result_vpn_fail_content)
                }
            }
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isFocusable = false
        // These are the same resource ids the suggestion models below use as their titles.
        val title = when (getFunctionType()) {
            FunctionType.CLEAN -> R.string.result_clean_title
            FunctionType.BOOST -> R.string.result_boost_title
            FunctionType.BATTERY -> R.string.result_battery_title
            FunctionType.CPU -> R.string.result_cpu_title
            FunctionType.VPN -> R.string.result_vpn_title
        }
        // Suggest every feature that has not been finished within the last hour
        resultList.addAll(mutableListOf<ResultModel>().apply {
            // A key never written reads as 0, so a feature never finished always passes; the
            // feature shown here was stamped with the current time above, so it fails this test
            // and is not suggested.
            if (System.currentTimeMillis() - GlobalContext.get().get<SharedPreferences>().getLong(
                    "clean_finish",
                    0
                ) > 60 * 60 * 1000
            ) {
                add(ResultModel().apply {
                    setIcon(R.drawable.ic_result_clean)
                    // Random.nextDouble() * 3 formatted with "%.1f" gives 0.0 to 3.0; the default
                    // locale is used, so the separator can be a comma.
                    setContent(
                        GlobalContext.get().get<Context>().getString(
                            R.string.result_clean_content,
                            String.format("%.1f", Random.nextDouble() * 3)
                        )
                    )
                    setTitle(R.string.result_clean_title)
                    setLayoutId(ResultModel.LAYOUT_TYPE_CONTENT)
                })
            }
            if (System.currentTimeMillis() - GlobalContext.get().get<SharedPreferences>().getLong(
                    "boost_finish",
                    0
                ) > 60 * 60 * 1000
            ) {
                add(ResultModel().apply {
                    setIcon(R.drawable.ic_result_boost)
                    // The upper bound of Random.nextInt is excluded, so this shows 60 to 79.
                    setContent(
                        GlobalContext.get().get<Context>().getString(
                            R.string.result_boost_content,
                            Random.nextInt(60, 80)
                        )
                    )
                    setTitle(R.string.result_boost_title)
                    setLayoutId(ResultModel.LAYOUT_TYPE_CONTENT)
                })
            }
            if (System.currentTimeMillis() - GlobalContext.get().get<SharedPreferences>().getLong(
                    "battery_finish",
                    0
                ) > 60 * 60 * 1000
            ) {
                add(ResultModel().apply {
                    setIcon(R.drawable.ic_result_battery)
                    // Gives 10 to 29, the upper bound again excluded.
                    setContent(
                        GlobalContext.get().get<Context>().getString(
                            R.string.result_battery_content,
                            Random.nextInt(10, 30)
                        )
                    )
                    setTitle(R.string.result_battery_title)
                    setLayoutId(ResultModel.LAYOUT_TYPE_CONTENT)
                })
            }
            if (System.currentTimeMillis() - GlobalContext.get().get<SharedPreferences>().getLong(
                    "cpu_finish",
                    0
                ) > 60 * 60 * 1000
            ) {
                add(ResultModel().apply {
                    setIcon(R.drawable.ic_result_cpu)
                    // Gives 36 to 49.
                    setContent(GlobalContext.get().get<Context>().getString(R.string.result_cpu_content, Random.nextInt(36, 50)))
                    setTitle(R.string.result_cpu_title)
                    setLayoutId(ResultModel.LAYOUT_TYPE_CONTENT)
                })
            }
            if (System.currentTimeMillis() - GlobalContext.get().get<SharedPreferences>().getLong(
                    "vpn_finish",
                    0
                ) > 60 * 60 * 1000
            ) {
                add(ResultModel().apply {
                    setIcon(R.drawable.ic_result_vpn)
                    setContent(GlobalContext.get().get<Context>().getString(R.string.result_vpn_content))
                    setTitle(R.string.result_vpn_title)
                    setLayoutId(ResultModel.LAYOUT_TYPE_CONTENT)
                })
            }

            forEach {
                if (it.title == title) {
                    remove(it)
                }
            }
        })
        // Suggestions are fixed once the screen is built; the random figures are not redrawn on
        // later starts.
        adapter.setList(resultList)
        adapter.setOnItemClickListener(ResultItemClickListener(this))
        // The feature name is lowercased, so BOOST is logged as "boost".
        FirebaseAnalytics.getInstance(this).logEvent("Feature_finish", Bundle().apply {
            putString(
                "feature",
                getFunctionType().name.lowercase(Locale.getDefault())
            )
        })
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the activity is destroyed within the 500 ms the dialog
            // is not shown and the counter is not touched.
            delay(500)
            // -1 marks that the rate dialog has already been shown
            val useFunctionTimes = get<SharedPreferences>().getInt("use_function_times", 1)
            when (useFunctionTimes) {
                -1 -> return@launch
                // 1 is also the default, so on the first finished feature the dialog shows and -1
                // is stored, and it never shows again; any other stored count, say 3, just becomes
                // 4.
                1 -> {
                    RateDialog(this@ResultActivity).show()
                    get<SharedPreferences>().edit {
                        putInt("use_function_times", -1)
                    }
                }
                else -> {
                    get<SharedPreferences>().edit {
                        putInt("use_function_times", useFunctionTimes + 1)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        lifecycleScope.launch {
            // super is not called, so a back press does not finish the activity by itself;
            // ExtraAdCoroutine launched in lifecycleScope is the only response.
            ExtraAdCoroutine(this@ResultActivity, null).invoke(this, null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                lifecycleScope.launch {
                    // The toolbar up arrow takes the same path as back, and true marks the item as
                    // handled.
                    ExtraAdCoroutine(this@ResultActivity, null).invoke(this, null)
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the container is cleared before adding, keeping one ad view;
        // when showAd returns null the previous view stays.
        AdManager.showAd("recommend", this)?.let {
            binding.adView.apply {
                removeAllViews()
                addView(it)
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
