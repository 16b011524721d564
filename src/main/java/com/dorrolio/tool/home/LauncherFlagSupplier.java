/*
 * Reads one launcher flag on demand, chosen by index: 0 returns the first_start_app preference
 * (default true), 1 returns the to_previous intent extra (default false), and any other index
 * returns false.
 */
package com.dorrolio.tool.home;

import android.content.SharedPreferences;

import coroutines.core.Injection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LauncherFlagSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public LauncherFlagSupplier(int index, LauncherActivity activity) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    public final LauncherActivity activity;
    public final int index;

    @Override
    public final Boolean invoke() {
        boolean flag = false;
        switch (index) {
            case 0:
                flag = ((SharedPreferences) Injection.from(activity).registry.rootScope()
                        .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                        .getBoolean("first_start_app", true);
                break;
            case 1:
                // Reads the activity's intent at invocation time, so a lazy caller takes the value
                // on first access.
                flag = activity.getIntent().getBooleanExtra("to_previous", false);
                break;
        }
        return flag;
    }
}
