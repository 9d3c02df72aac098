/*
 * Base screen for the app's activities. onCreate marks the result as cancelled, restores the class
 * loader on saved state, inflates the subclass layout, calls initViews and handleIntent, then
 * installs the toolbar; any throwable during this finishes the activity. Dialog callbacks are
 * routed by tag to close, go back, sign out or open sign-in. Web pages get a query string, log a
 * screen event, then open in a Custom Tabs browser if one is chosen, else in WebActivity.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.BundleCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.activities.WebActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Urls;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.util.ArrayList;
import java.util.List;

public class BaseCarshareActivity extends ThemedActivity implements View.OnClickListener, BaseDialogFragment.DialogListener {

  /**
   * Filled from the default shared preferences in onCreate; null before that.
   */
  public SharedPreferences preferences;

  /**
   * Only a RESULT_OK under this request code is passed on to this activity's caller, and this
   * activity then finishes; other results for it are ignored.
   */
  private static final int REQUEST_URL = 0;

  @Override
  public final boolean onSearchRequested() {
    // Returning false turns off the search UI for every subclass.
    return false;
  }

  @Override
  public void onClick(View v) { }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_URL) {
      if (resultCode == RESULT_OK) {
        setResult(resultCode, data);
        finish();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      // Set first so that any early exit, including through the catch below, reports a cancelled
      // result unless a later setResult replaces it.
      setResult(RESULT_CANCELED);
      if (savedInstanceState != null) {
        // Lets parcelable app classes in the saved state be unparceled with this app's class
        // loader.
        savedInstanceState.setClassLoader(getClass().getClassLoader());
      }
      super.onCreate(savedInstanceState);
      preferences = PreferenceManager.getDefaultSharedPreferences(this);
      // getLayoutId must be overridden; the default throws, which the catch turns into finish().
      setContentView(getLayoutId());

      initViews();

      handleIntent(getIntent());

      Toolbar toolbar = (Toolbar) ViewUtils.findActivityView(this, R.id.toolbar);
      if (toolbar != null) {
        setSupportActionBar(toolbar);
      }
      // Despite its name, this only hides the action bar title when a bar exists.
      setRefreshing(getSupportActionBar());
    } catch (Throwable e) {
      finish();
    }
  }

  public void initViews() { }

  public int getLayoutId() {
    // Subclasses that don't override this end up closed by onCreate's catch.
    throw new IllegalStateException("Should override getLayoutId method");
  }

  @Override
  public final void onNewIntent(Intent intent) {
    // Routes later intents through handleIntent as well, so getIntent always returns the latest
    // one.
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The home/up button closes the screen instead of navigating to a parent.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void setRefreshing(ActionBar actionBar) {
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  public void handleIntent(Intent intent) {
    setIntent(intent);
    // An "exit" extra set to true closes the screen; the zero transition after finish removes the
    // closing animation.
    if (intent.getBooleanExtra("exit", false)) {
      finish();
      overridePendingTransition(0, 0);
    }
  }

  @Override
  public void onDialogNeutral(Bundle data, String tag) {
  }

  @Override
  public void onDialogPositive(Bundle data, String tag) {
    if ("close_dlg".equals(tag)) {
      finish();
      // Closing also stops the whole process, not only this activity.
      System.exit(0);
    } else if ("close_webview_dlg".equals(tag)) {
      onBackPressed();
      // Exceptions from finishing after going back are swallowed.
      try {
        finish();
      } catch (Exception ignore) { }
    } else if ("sign_out_dlg".equals(tag)) {
      // Switches to a guest session and goes back only on success; a failure leaves the screen as
      // it is.
      MelrivioSdkManager.Credentials_Mgr.signInAsGuest(
          new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
              onBackPressed();
            }

            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {

            }
          }
      );
    }
  }

  @Override
  public void onDialogNegative(Bundle data, String tag) {
    if ("error_dlg".equals(tag)) {
      // A missing "cancelable" flag counts as true, so only error dialogs marked non-cancelable
      // send the user to SignInActivity with the dialog's "payload" bundle, and never from
      // SignInActivity itself.
      if (!data.getBoolean("cancelable", true)) {
        if (!(this instanceof SignInActivity)) {
          startActivity(new Intent(this, SignInActivity.class)
            .putExtra("payload", (Bundle) data.getParcelable("payload"))
          );
        }
      }
    }
  }

  public final String getLanguage() {
    return getString(R.string.language);
  }

  public final void openPage(String path, String token) {
    // The second argument goes in as the language parameter with no token, so the page gets
    // "?lang=..." rather than a user token.
    openWebPage(path, null, token, null, 0, false);
  }

  public final void openUrl(String path, String token) {
    // The second argument goes in as the token, giving "?UserToken=...".
    openWebPage(path, token, null, null, 0, false);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
  public final void openWebPage(String path, String token, String lang, String cat, int category, boolean isChecked) {
    // The city comes from cat if it is non-empty, else from the value in StatusStore; null or "-1"
    // becomes an empty cityID.
    String cityIDTemp = !TextUtils.isEmpty(cat) ? cat : StatusStore.INSTANCE.getValue();
    String cityID = (cityIDTemp == null || cityIDTemp.contentEquals("-1") ? "" : cityIDTemp);
    String fullPath = (isChecked & !TextUtils.isEmpty(token))
      ? path.concat(String.format("&token=%1$s&apps=true&cityID=%2$s", token, cityID))
      : (!TextUtils.isEmpty(token)
        ? path.concat(String.format("?UserToken=%1$s&apps=true&cityID=%2$s", token, cityID))
        : (!TextUtils.isEmpty(lang)
          ? path.concat(String.format("?lang=%1$s&apps=true&cityID=%2$s", lang, cityID))
          : path.concat(String.format("?cityID=%1$s", cityID))
        )
      );

    Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();
    // The first configured URL that matches decides the single analytics event; a page that
    // matches none logs nothing.
    if (UrlMatcher.matches(fullPath, urls.getFaq(), getBaseContext())) {
      AppUtils.trackEvent("FAQ Screen");
    } else if (UrlMatcher.matches(fullPath, urls.getRegistration(), getBaseContext())) {
      AppUtils.trackEvent("Registration Screen");
    } else if (UrlMatcher.matches(fullPath, urls.getContact(), getBaseContext())) {
      AppUtils.trackEvent("About Screen");
    } else if (UrlMatcher.matches(fullPath, urls.getFreeMinute(), getBaseContext())) {
      AppUtils.trackEvent("Promo Screen");
    } else if (UrlMatcher.matches(fullPath, urls.getBilling(), getBaseContext())) {
      AppUtils.trackEvent("Billing Screen");
    } else if (UrlMatcher.matches(fullPath, urls.getAccount(), getBaseContext())) {
      AppUtils.trackEvent("Account Screen");
    } else if (UrlMatcher.matches(fullPath, urls.getForgot(), getBaseContext())) {
      AppUtils.trackEvent("Forgot Screen");
    }

    String chromePackage;
    if (!fullPath.startsWith("file://") && getResources().getBoolean(R.bool.custom_tab)) {
      // the chosen Custom Tabs browser is looked up once and cached
      if (TextUtils.isEmpty(AppUtils.customTabsPackage)) {
        PackageManager packageManager = getPackageManager();
        // Any http URL works as a probe here, since only the packages that can view it matter.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, AppUtils2.parseUri("http://www.carsharing.example"));
        ResolveInfo defaultViewHandler = packageManager.resolveActivity(activityIntent, 0);
        String defaultPackage = defaultViewHandler == null ? null : defaultViewHandler.activityInfo.packageName;

        // browsers that also provide a Custom Tabs service
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(activityIntent, 0)) {
          Intent serviceIntent = new Intent();
          serviceIntent.setPackage(info.activityInfo.packageName);
          serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
          // A browser qualifies if it also resolves the Custom Tabs service action.
          if (packageManager.resolveService(serviceIntent, 0) != null) {
            packagesSupportingCustomTabs.add(info.activityInfo.packageName);
          }
        }

        // No candidate means WebActivity, one candidate is used as is, and several go through the
        // preference order below.
        if (packagesSupportingCustomTabs.isEmpty()) {
          AppUtils.customTabsPackage = null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
          AppUtils.customTabsPackage = packagesSupportingCustomTabs.get(0);
        } else {
          // a handler with its own data paths and authorities is a specialized app, not a plain browser
          boolean hasSpecializedHandler = false;
          if (!TextUtils.isEmpty(defaultPackage)) {
            try {
              // GET_RESOLVED_FILTER fills in handler.filter, which the check below reads.
              List<ResolveInfo> handlers = getPackageManager().queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER);
              if (handlers != null && handlers.size() > 0) {
                for (ResolveInfo handler : handlers) {
                  if (handler.activityInfo == null) {
                    continue;
                  }
                  IntentFilter filter = handler.filter;
                  if (filter != null && filter.countDataPaths() != 0 && filter.countDataAuthorities() != 0) {
                    hasSpecializedHandler = true;
                    break;
                  }
                }
              }
            } catch (RuntimeException ignore) { }
          }
          // Preference order: the default browser if it supports Custom Tabs and no specialized
          // handler was found, then Chrome stable, beta, dev and the other Chrome package; if none
          // matches, the cache stays empty and WebActivity is used.
          if (!TextUtils.isEmpty(defaultPackage) && !hasSpecializedHandler && packagesSupportingCustomTabs.contains(defaultPackage)) {
            AppUtils.customTabsPackage = defaultPackage;
          } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            AppUtils.customTabsPackage = "com.android.chrome";
          } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
            AppUtils.customTabsPackage = "com.chrome.beta";
          } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
            AppUtils.customTabsPackage = "com.chrome.dev";
          } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
            AppUtils.customTabsPackage = "com.google.android.apps.chrome";
          }
        }
      }
      chromePackage = AppUtils.customTabsPackage;
    } else {
      chromePackage = null;
    }

    if (TextUtils.isEmpty(chromePackage)) {
      // WebActivity gets the full URL, with "actions" true whenever category is non-zero.
      startActivity(
        new Intent(this, WebActivity.class)
          .putExtra("url", fullPath)
          .putExtra("actions", category != 0)
      );
    } else {
      try {
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);

        Bundle extras = new Bundle();
        // A null session binder under the session key marks this as a Custom Tabs intent without a
        // bound session.
        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
        customTabsIntent.putExtras(extras);

        // Value 1 asks the browser to show the page title.
        customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // Exit and start animations both use zero resources; the bundle named icon is really the
        // start options passed to startActivity below.
        customTabsIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptionsCompat.makeCustomAnimation(this, 0, 0).toBundle());
        Bundle icon = ActivityOptionsCompat.makeCustomAnimation(this, 0, 0).toBundle();
        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.navbar_color));
        customTabsIntent.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.navbar_color));

        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        customTabsIntent.putExtra(Intent.EXTRA_REFERRER, AppUtils2.parseUri(String.format("%2$s//%1$s", getPackageName(), "android-app:")));
        customTabsIntent.putExtra("com.android.browser.application_id", getPackageName());

        customTabsIntent.setData(AppUtils2.parseUri(fullPath));

        ContextCompat.startActivity(this, customTabsIntent, icon);
      } catch (ActivityNotFoundException e) {
        startActivity(
          new Intent(this, WebActivity.class)
            .putExtra("url", fullPath)
            .putExtra("actions", category != 0)
        );
      }
    }
  }

}
