package com.melrivio.carshare.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.SplashScreenLoader;

import app.core.AppInitializer;
import app.core.AppUtils;
import app.core.AppUtils2;
import app.core.BaseDialogFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The launcher: runs the start-up, shows its loader while it progresses, then opens the main
 * screen, the offline screen, the force-update dialog or an error dialog.
 */
public class SplashScreenActivity extends AppCompatActivity implements Observer<Integer>, BaseDialogFragment.DialogListener {

    public View loader;
    public Disposable progressSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        loader = findViewById(R.id.splash_loader);
        AppInitializer.INSTANCE.initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppInitializer.INSTANCE.observeProgress(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressSubscription != null) {
            progressSubscription.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressSubscription = d;
    }

    @Override
    public void onNext(Integer progress) {
        Configuration configuration = BuildConfigurationUtils.getConfiguration();
        if (configuration == null || configuration.getUi().getSplashScreenLoader() == null) {
            return;
        }
        SplashScreenLoader splashLoader = configuration.getUi().getSplashScreenLoader();
        loader.setVisibility(Boolean.TRUE.equals(splashLoader.getVisible()) ? View.VISIBLE : View.GONE);
        if (splashLoader.getPosition() != null) {
            View parent = (View) loader.getParent();
            loader.setY(parent.getHeight() * splashLoader.getPosition() - loader.getHeight() / 2f);
        }
    }

    @Override
    public void onError(Throwable e) {
        String message = e.getMessage() != null ? e.getMessage() : "";
        switch (message) {
            case "Offline Mode":
                launchOffline();
                break;
            case "Need Force Update":
                showDialog(R.string.TXT_GENERAL_POPUPERRORTITLE, R.string.TXT_FORCE_UPDATE_MESSAGE, "force_update_dlg");
                break;
            case "Need Google Play Update":
            case "Unrecoverable Error":
                showDialog(R.string.TXT_GENERAL_POPUPERRORTITLE, R.string.TXT_GENERAL_SERVERERROR, "fatal_error_dlg");
                break;
            default:
                // Connectivity, authentication and timeout failures.
                Configuration configuration = BuildConfigurationUtils.getConfiguration();
                if (configuration != null && Boolean.TRUE.equals(configuration.getFeatures().getNoInternetScreenEnabled())) {
                    launchOffline();
                } else {
                    showDialog(R.string.TXT_GENERAL_POPUPERRORTITLE, R.string.TXT_GENERAL_SERVERERROR, "retry_dlg");
                }
                break;
        }
    }

    @Override
    public void onComplete() {
        if (1576780883 != PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getInt("version_code", -1)) {
            PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit()
                    .putInt("version_code", 1576780883).apply();
        }
        AppUtils.trackWithProperties("app", "launch_position", null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void launchOffline() {
        startActivity(new Intent(this, OfflineActivity.class).putExtra("START_FROM_SPLASHSCREEN", true));
        finish();
    }

    public final void showDialog(int titleId, int messageId, String tag) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", false);
        args.putInt("title_id", titleId);
        args.putInt("message_id", messageId);
        args.putInt("positive_id", R.string.TXT_GENERAL_OK);
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(args);
        AppUtils.showDialogSafely(this, dialog, tag);
    }

    @Override
    public void onDialogPositive(Bundle arguments, String tag) {
        if ("force_update_dlg".equals(tag)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils2.getMarketUrl())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils2.getWebStoreUrl())));
            }
            finish();
        } else if ("retry_dlg".equals(tag)) {
            AppInitializer.INSTANCE.reset();
            AppInitializer.INSTANCE.initialize();
            AppInitializer.INSTANCE.observeProgress(this);
        } else {
            finish();
        }
    }

    @Override
    public void onDialogNegative(Bundle arguments, String tag) {
    }

    @Override
    public void onDialogNeutral(Bundle arguments, String tag) {
    }
}
