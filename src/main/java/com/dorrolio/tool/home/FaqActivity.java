/*
 * Shows the FAQ screen with an up button in the toolbar and five expandable rows. Each row gets
 * its own ExpandToggleListener, indexed 0 to 4, over the same binding, and choosing the up button
 * finishes the activity.
 */
package com.dorrolio.tool.home;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.di.BindingActivity;
import app.ui.binding.FaqBinding;

public final class FaqActivity extends BindingActivity<FaqBinding> {
    @Override
    public void initView() {
        FaqBinding binding = this.binding;
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        binding.expandRow1.setOnClickListener(new ExpandToggleListener(0, binding));
        binding.expandRow2.setOnClickListener(new ExpandToggleListener(1, binding));
        binding.expandRow3.setOnClickListener(new ExpandToggleListener(2, binding));
        binding.expandRow4.setOnClickListener(new ExpandToggleListener(3, binding));
        binding.expandRow5.setOnClickListener(new ExpandToggleListener(4, binding));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
