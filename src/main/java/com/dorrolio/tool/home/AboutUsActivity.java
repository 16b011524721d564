/*
 * Fills the about screen with a fixed version label and a contact line built from string
 * resources, and closes the screen when the close button is tapped.
 */
package com.dorrolio.tool.home;

import app.di.BindingActivity;
import app.ui.binding.AboutUsBinding;

import com.dorrolio.tool.R;

public final class AboutUsActivity extends BindingActivity<AboutUsBinding> {
    @Override
    public void initView() {
        AboutUsBinding binding = this.binding;
        binding.version.setText(getString(R.string.current_version) + ": 1.0.3");
        binding.email.setText(getString(R.string.contact_details) + ": " + getString(R.string.app_email));
        binding.closeApp.setOnClickListener(v -> finish());
    }
}
