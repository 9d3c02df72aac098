package com.melrivio.carshare.activities;

import android.support.v4.app.FragmentTransaction;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.fragments.HostedWebFragment;

import app.core.BaseCarshareActivity;

/**
 * In-app web page: hosts a HostedWebFragment showing the "url" extra.
 */
public final class WebActivity extends BaseCarshareActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public final void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.web_content) == null) {
            HostedWebFragment.Builder builder = new HostedWebFragment.Builder();
            builder.bundle.putString("url", getIntent().getStringExtra("url"));
            HostedWebFragment fragment = new HostedWebFragment();
            fragment.setArguments(builder.bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.web_content, fragment);
            transaction.commit();
        }
    }
}
