/*
 * Handles the three controls of the privacy screen's bound layout. The policy link opens
 * PrivacyContentActivity and close finishes this screen. Start, once the checkbox is ticked,
 * stores the agreement in the SharedPreferences from Koin's root scope and then opens
 * LauncherActivity, so the flag is already set when that screen starts.
 */
package com.dorrolio.tool.home;

import android.content.Intent;
import android.content.SharedPreferences;

import app.di.BindingActivity;
import app.ui.binding.PrivacyBinding;

import coroutines.core.Injection;

import kotlin.jvm.internal.Reflection;

/**
 * Privacy consent, shown by the splash until the user agrees: agreeing stores "agree_privacy" and
 * goes back to the splash; the policy link shows the policy; close leaves the app.
 */
public final class PrivacyActivity extends BindingActivity<PrivacyBinding> {
    @Override
    public void initView() {
        binding.policy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyContentActivity.class)));
        binding.closeApp.setOnClickListener(v -> finish());
        binding.startButton.setOnClickListener(v -> {
            // Starting needs the box ticked: that is the user's agreement.
            if (!binding.checkbox.isChecked()) return;
            ((SharedPreferences) Injection.from(this).registry.rootScope()
                    .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                    .edit().putBoolean("agree_privacy", true).apply();
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // reader of the same preferences sees the flag straight away.
            startActivity(new Intent(this, LauncherActivity.class));
            // Finishing here stops Back on the next screen from returning to the consent form.
            finish();
        });
    }
}
