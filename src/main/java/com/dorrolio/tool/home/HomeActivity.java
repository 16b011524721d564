/*
 * Runs the home screen: a drawer, a list of four function cards and a junk-size readout. initView
 * registers with EventBus, wires the toolbar, drawer and list listeners, and estimates junk from
 * the time since the last clean stored in SharedPreferences. It may also show an update dialog.
 * Each onStart rebuilds the cards from the saved finish times and posts a WarningColor, which
 * onEvent turns into a header background, while a CleanCompleteEvent refreshes the junk readout.
 * onDestroy unregisters from the bus, pairing with the registration in initView.
 */
package com.dorrolio.tool.home;

import android.content.SharedPreferences;

import app.clean.AppScanKt;
import app.clean.event.CleanCompleteEvent;
import app.config.AppConfig;
import app.di.BindingActivity;
import app.dialog.CommonDialog;
import app.home.FunctionItemClickListener;
import app.home.HomeDialogListener;
import app.home.NavigationItemListener;
import app.home.ScrollRunnable;
import app.ui.binding.HomeBinding;
import app.ui.function.FunctionProvider;
import app.ui.function.WarningColor;

import com.dorrolio.tool.R;
import com.dorrolio.tool.home.function.Function;
import com.dorrolio.tool.notification.CommonReceiver;
import com.dorrolio.tool.util.CpuCoolerUtil;

import common.format.SizeFormatter;

import coroutines.core.Injection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.random.Random;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.HomeClickListener;

public final class HomeActivity extends BindingActivity<HomeBinding> {
    /**
     * Built on the first getAdapter call by invoking AdapterFactory.instance; later calls return
     * that same adapter, so initView and onStart fill the one list the RecyclerView shows.
     */
    public final Lazy<FunctionProvider> adapter = LazyKt.lazy(AdapterFactory.instance);
    public final FunctionProvider getAdapter() {
        return adapter.getValue();
    }
    /**
     * Holds the property reference that the junkSize delegate needs on each getValue and setValue
     * call; index 0 is its only entry.
     */
    public static final KProperty<?>[] junkSizeProperties;

    static {
        junkSizeProperties = new KProperty<?>[]{new MutablePropertyReference1Impl(HomeActivity.class, "junkSize", "getJunkSize()J", 0)};
    }

    /**
     * A notNull delegate throws IllegalStateException if it is read before its first set, so every
     * read in this class follows a setValue in the same method.
     */
    public final ReadWriteProperty<Object, Long> junkSize = Delegates.INSTANCE.notNull();

    @Override
    public void initView() {
        // Registration lets onCleanFinish and onEvent receive bus posts, including the
        // WarningColor that onStart posts.
        EventBus.getDefault().register(this);
        binding.toolbar.setNavigationOnClickListener(new HomeClickListener(0, this));
        binding.navigationView.setItemIconTintList(null);
        binding.navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        binding.animHome.setOnClickListener(new HomeClickListener(1, this));
        binding.recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(new FunctionItemClickListener(this));
        // Posting defers ScrollRunnable to the UI thread's queue, so it runs after initView
        // returns rather than inside it.
        binding.recyclerView.post(new ScrollRunnable(this));
        // Passes the milliseconds since the last clean; when "clean_finish" was never written, the
        // default 0 makes this the whole current epoch time.
        long junk = AppScanKt.estimateJunkSize(
                System.currentTimeMillis() - ((SharedPreferences) Injection.from(this).registry.rootScope()
                        .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                        .getLong("clean_finish", 0));
        // Negative estimates are stored as 0, so an estimate of -5 is stored as 0.
        junkSize.setValue(this, junkSizeProperties[0], junk < 0 ? 0L : junk);
        String size = SizeFormatter.format(junk);
        // Relies on the formatted size ending in a two-character unit, e.g. "12.5MB" gives unit
        // "MB" and number "12.5".
        binding.junkUnit.setText(size.substring(size.length() - 2));
        binding.junkNumber.setText(size.substring(0, size.length() - 2));
        // The time the update dialog last appeared, or 0 if it never has.
        long lastShowTime = ((SharedPreferences) Injection.from(this).registry.rootScope()
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                .getLong("update_dialog_show_time", 0);
        // Shows when never shown before, or at least 2 days (172,800,000 ms) since last time, or
        // whenever dialogMode is not 0. forceVersion must also be above 4.
        if (lastShowTime == 0 || System.currentTimeMillis() - lastShowTime >= 2 * 24 * 60 * 60 * 1000 || AppConfig.dialogMode != 0) {
            if (AppConfig.forceVersion > 4) {
                CommonDialog dialog = new CommonDialog(this);
                dialog.withTitle(getString(R.string.attention));
                dialog.withContent(AppConfig.forceTextContent);
                dialog.withButtons(getString(R.string.cancel), getString(R.string.ok),
                        new HomeDialogListener(dialog, this));
                dialog.show();
                // The show time is written only after the dialog appears, so while forceVersion
                // stays at 4 or below nothing is stored and the timing check keeps passing.
                SharedPreferences.Editor editor = ((SharedPreferences) Injection.from(this).registry.rootScope()
                        .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null)).edit();
                editor.putLong("update_dialog_show_time", System.currentTimeMillis());
                editor.apply();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and falls through to the default handling only when the
        // drawer is shut.
        if (binding.drawer.isDrawerOpen(binding.navigationView)) {
            binding.drawer.closeDrawer(binding.navigationView);
        } else super.onBackPressed();
    }

    @Subscribe
    public final void onCleanFinish(CleanCompleteEvent event) {
        long junk = event.junkSize;
        if(junk < 0) junk = 0;
        junkSize.setValue(this, junkSizeProperties[0], junk);
        String size = SizeFormatter.format(junkSize.getValue(this, junkSizeProperties[0]));
        binding.junkUnit.setText(size.substring(size.length() - 2));
        binding.junkNumber.setText(size.substring(0, size.length() - 2));
    }

    @Subscribe
    public final void onEvent(WarningColor event) {
        // BLUE, YELLOW and RED choose blue, purple and red backgrounds.
        switch (event) {
            case BLUE:
                binding.topLayout.setBackgroundResource(R.drawable.home_bg_blue);
                break;
            case YELLOW:
                binding.topLayout.setBackgroundResource(R.drawable.home_bg_purple);
                break;
            case RED:
                binding.topLayout.setBackgroundResource(R.drawable.home_bg_red);
                break;
        }
    }

    @Override
    public void onStart() {
        // Rebuilds all four cards each time the activity starts, so their values and colours
        // follow the latest finish times.
        super.onStart();
        List<Function> functions = new ArrayList<>();
        long cleanFinish = ((SharedPreferences) Injection.global().registry.rootScope()
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                .getLong("clean_finish", 0);
        long accelerateFinish = ((SharedPreferences) Injection.global().registry.rootScope()
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                .getLong("boost_finish", 0);
        long coolingFinishedTime = ((SharedPreferences) Injection.global().registry.rootScope()
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                .getLong("cpu_finish", 0);
        long batteryFinishedTime = ((SharedPreferences) Injection.global().registry.rootScope()
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                .getLong("battery_finish", 0);
        // Each reading stays 0 unless its task ran at least once and more than 30 minutes
        // (1,800,000 ms) ago. A boost 10 minutes ago keeps boostValue at 0, while one 40 minutes
        // ago gives a random value from 70 to 89, because the bound 90 is exclusive.
        int boostValue = 0;
        if (System.currentTimeMillis() - accelerateFinish > 1000 * 60 * 30
                && accelerateFinish != 0) {
            boostValue = Random.Default.nextInt(70, 90);
        }
        int batteryLevel = 0;
        if (System.currentTimeMillis() - batteryFinishedTime > 1000 * 60 * 30
                && batteryFinishedTime != 0) {
            batteryLevel = CommonReceiver.batteryLevel;
        }
        int cpuTemp = 0;
        if (System.currentTimeMillis() - coolingFinishedTime > 1000 * 60 * 30
                && coolingFinishedTime != 0) {
            cpuTemp = CpuCoolerUtil.cpuTemperature;
        }
        // The order matches titles and icons: booster, battery, CPU, VPN. The VPN card's value is
        // always 0.
        List<Integer> values = Arrays.asList(boostValue, batteryLevel, cpuTemp, 0);
        List<Integer> titles = new ArrayList<>();
        titles.add(R.string.phone_booster);
        titles.add(R.string.battery_saver);
        titles.add(R.string.cpu_cooler);
        titles.add(R.string.vpn);
        List<Integer> icons;
        // Hours since the last clean decide the warning colour.
        long hoursSinceClean = ((System.currentTimeMillis() - cleanFinish) / 1000) / 60 / 60;
        // Integer division truncates, so 7 h 59 min counts as 7 and stays blue; a clock set back
        // gives a negative count, which is also blue.
        if (hoursSinceClean < 8) {
            // Under EventBus's default posting mode, onEvent runs inside this call while the
            // activity is registered, so the header matches the chosen icon set.
            EventBus.getDefault().post(WarningColor.BLUE);
            icons = Arrays.asList(R.drawable.ic_boost_blue, R.drawable.ic_battery_blue,
                    R.drawable.ic_cpu_blue, R.drawable.ic_vpn_blue);
        } else if (8 > hoursSinceClean || 16 < hoursSinceClean) {
            EventBus.getDefault().post(WarningColor.RED);
            icons = Arrays.asList(R.drawable.ic_boost_red, R.drawable.ic_battery_red,
                    R.drawable.ic_cpu_red, R.drawable.ic_vpn_red);
        } else {
            EventBus.getDefault().post(WarningColor.YELLOW);
            icons = Arrays.asList(R.drawable.ic_boost_purple, R.drawable.ic_battery_purple,
                    R.drawable.ic_cpu_purple, R.drawable.ic_vpn_purple);
        }
        int i = 0;
        // The loop uses icons only for its length; index i picks the matching entry from titles,
        // icons and values, which all hold four items.
        for (final Integer item : icons) {
            functions.add(new Function(titles.get(i), icons.get(i), values.get(i), R.drawable.ic_warning_bg));
            i++;
        }
        getAdapter().setList(functions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
