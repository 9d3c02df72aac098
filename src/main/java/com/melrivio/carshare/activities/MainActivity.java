/*
 * Runs the main map screen: onPostCreate binds the views, puts the map fragment into
 * hosted_content and the side menu into the drawer, and asks once for location and call
 * permissions. onResume subscribes to the selection, state, credentials, connectivity, filter,
 * city, vehicle, journey, Bluetooth, GPS and location streams, and onPause disposes all of them,
 * so every listener here runs only while the activity is resumed. Selection and state events swap
 * a vehicle, parking or trip fragment into R.id.bottom_sheet through the static fragmentManager,
 * currentBottomSheet and bottomSheetBehavior, which the static hideBottomSheet also uses. Dialog
 * results come back by tag through onDialogPositive and onDialogNegative, while the Bluetooth
 * dialog reports to dialogListener.
 */
package com.melrivio.carshare.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.google.gson.Gson;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.pinCodeValidation;
import com.melrivio.carshare.dialog.CleanlinessDialog;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.filters.FiltersFragment;
import com.melrivio.carshare.fragments.BottomSheetFragment;
import com.melrivio.carshare.fragments.BottomSheetParkingFragment;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.fragments.SideMenuFragment;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.offline.OfflineVehicle;
import com.melrivio.carshare.profile.ProfileButtonFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;
import com.melrivio.carshare.ui.LockableBottomSheetBehaviour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.ActionHub;
import app.core.AppUtils;
import app.core.AppUtils2;
import app.core.BaseCarshareActivity;
import app.core.BaseDialogFragment;
import app.core.CredentialsManager;
import app.core.BaseLayoutFragment;
import app.core.HelperFeature;
import app.core.LocationProvider;
import app.core.PermissionCallbacks;
import app.core.RetryDrawerAction;
import app.core.StatusStore;
import app.core.TermsCheckCallback;
import app.core.VehicleSelectionState;
import app.core.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.PrefsManager;

public class MainActivity extends BaseCarshareActivity implements PermissionCallbacks {

    /**
     * These view fields are used without null checks from onPostCreate onward (tool_filter and
     * tool_vehicles are set right after ButterKnife.bind), so they must be assigned by the time
     * onPostCreate runs. updateToolVisibility, the drawer helpers and the stream listeners all
     * depend on them.
     */
    public View tvNoGps;
    public View logoView;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public FrameLayout drawerContent;
    public View menuBadge;
    public TextView filterBadge;
    public View tool_damage_report;
    public View tool_cleanliness;
    public View tool_filter;
    public View tool_vehicles;
    public View burgerMenu;
    public View tvOutOfHomezone;

    /**
     * Static, so they are shared by every instance and the newest instance overwrites them.
     * fragmentManager is set in onCreate and bottomSheetBehavior in onPostCreate. The static
     * hideBottomSheet and the listeners read them, so nothing may call those before an instance
     * has passed onPostCreate.
     */
    public static FragmentManager fragmentManager;
    public static BottomSheetFragment currentBottomSheet;
    public static BottomSheetBehavior bottomSheetBehavior;

    /**
     * Every subscription is created in onResume and disposed together in onPause.
     * journeySubscription and bluetoothStatusSubscription are assigned only when the Bluetooth
     * feature is enabled; otherwise they keep their earlier value.
     */
    public Disposable connectivitySubscription = null;
    public Disposable appStateSubscription = null;
    public Disposable messagesSubscription;
    public Disposable credentialsSubscription = null;
    public Disposable mapStateSubscription;
    public Disposable filtersSubscription = null;
    public Disposable citySubscription = null;
    public Disposable cityChangeSubscription = null;
    public Disposable vehiclesSubscription = null;
    public Disposable journeySubscription = null;
    public Disposable bluetoothStatusSubscription = null;
    public Disposable locationSubscription = null;
    public Disposable gpsSubscription;
    public Disposable journeyZoneSubscription = null;

    /**
     * Set only on a fresh launch (no saved state). It is cleared by the first
     * checkNearestCarSelection call or by a successful result for request code 65123, so the
     * nearest car is auto-selected at most once per launch.
     */
    public boolean nearestCarPending = false;
    public SideMenuFragment sideMenuFragment = new SideMenuFragment();
    /**
     * The last state handled by the default branch of the state listener. It is compared with each
     * new state to detect leaving a journey, the end of a trip, and whether the parking sheet may
     * list vehicles.
     */
    public StatesMgr.StateEnum previousState = StatesMgr.StateEnum.UNKNOWN;
    /**
     * The last selection the selection listener acted on. Its id is compared with each new
     * selection so that a repeated emission of the same id does not rebuild the bottom sheet.
     */
    public ActionHub.Selection pendingSelection = ActionHub.INSTANCE.selection;
    /**
     * Set when the user cancels the Bluetooth dialog. For the rest of this instance's life it
     * stops the journey listener from storing the vehicle or connecting, and it stops the status
     * listener from showing the dialog again.
     */
    public boolean bluetoothDialogDismissed = false;
    /**
     * One-shot analytics flags. They live on the instance, not in onResume, so "first_position"
     * and "launch_position" are each sent at most once per activity instance, even across pause
     * and resume.
     */
    public boolean firstPositionPending = true;
    public boolean launchPositionPending = true;
    /**
     * Becomes true after logNearbyVehicles sends its event, so that event goes out at most once
     * per instance.
     */
    public boolean dirtyEventsSent = false;

    /**
     * Handles the negative button of dialogs shown with this activity as the host, by tag. Tags
     * not listed here go to the base class.
     */
    @Override
    public final void onDialogNegative(Bundle bundle, String tag) {
        // A switch on a null String throws NullPointerException, so empty and null tags return
        // here first.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        switch (tag) {
            case "auth_dlg":
                // Declining the account dialog falls back to a guest session. Both the success and
                // failure results are ignored.
                MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailure(VlgErrorsEnum error) {

                    }
                });
                break;
            case "terms_and_conditions_dlg":
                break;
            case "rate_me_dlg":
                // Marks the rating as delayed and resets the trip counter. The rate-me check in
                // the state listener then uses the "after delayed rating" threshold, counted from
                // zero again.
                PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit().putBoolean("rate_me_is_delayed", true).apply();
                AppUtils.resetTripCounter();
                break;
            default:
                // For example, the "close_dlg" from onBackPressed ends up here.
                super.onDialogNegative(bundle, tag);
        }

    }

    /**
     * The layout that the base activity inflates for this screen.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Runs the base behaviour first, then hides the title and the home icon. The logo set in
     * setSupportActionBar is the only branding left in the bar.
     */
    @Override
    public final void setRefreshing(ActionBar drawerState) {
        super.setRefreshing(drawerState);
        if (drawerState != null) {
            drawerState.setDisplayShowTitleEnabled(false);
            drawerState.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Handles the positive button by tag. It starts sign-in, opens the location settings, or opens
     * the store listing, and passes any other tag to the base class.
     */
    @Override
    public final void onDialogPositive(Bundle data, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        switch (tag) {
            case "auth_dlg":
                // The dialog's "payload" Parcelable is forwarded unchanged to SignInActivity. data
                // must not be null for this tag.
                Intent signInIntent = new Intent(MainActivity.this, SignInActivity.class);
                Bundle payload = data.getParcelable("payload");
                signInIntent.putExtra("payload", payload);
                startActivity(signInIntent);
                break;
            // Opens the system location settings screen so that the user can turn on GPS.
            case "gps_dlg":
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case "terms_and_conditions_dlg":
                break;
            case "rate_me_dlg":
                // Tries the store app's market: URI first. If no activity can handle it,
                // ActivityNotFoundException falls through to the web listing for the same package
                // id.
                try {
                    AppUtils2.getMarketUrl();
                    Uri uri = Uri.parse("market://details?id=" + "com.melrivio.android.carsharing.vancouver");
                    Intent visitIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(visitIntent);
                } catch (ActivityNotFoundException anfe) {
                    AppUtils2.getWebStoreUrl();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.melrivio.android.carsharing.vancouver");
                    Intent visitIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(visitIntent);
                }
                // Reached after either branch, so once the user taps "rate",
                // "rate_me_is_completed" is set. The rate-me condition in the state listener then
                // never shows the dialog again.
                PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit().putBoolean("rate_me_is_completed", true).apply();
                break;
            default:
                super.onDialogPositive(data, tag);
        }
    }

    /**
     * Neutral buttons of dialogs hosted here have no effect.
     */
    @Override
    public void onDialogNeutral(Bundle data, String tag) {
    }

    /**
     * Clears the toolbar title and sets the map-screen logo each time a toolbar is installed. A
     * null toolbar is only passed to the base class.
     */
    @Override
    public final void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        if (toolbar != null) {
            toolbar.setTitle(null);
            toolbar.setLogo(R.drawable.img_mapscreen_logo);
        }
    }

    public void onLogoClick() {
    }

    /**
     * Lets the credentials listener refresh the drawer contents after the active account changes.
     */
    public void refreshSideMenu() {
        sideMenuFragment.refreshContent();
    }

    @Optional
    public void onToolClick(View v) {
        switch (v.getId()) {
            case R.id.cleanliness_feature:
                // The cleanliness dialog opens only while the journey has a vehicle. "feature_is_in_trip" is
                // true only in IN_TRIP or ON_STOP_OVER, so it is false while merely booked.
                if (!TextUtils.isEmpty(MelrivioSdkManager.Journey_Mgr.getJourney().getVehicleId())) {
                    // setTitle and the button setters return the generic builder type. The cast on
                    // the next lines gets back the concrete CleanlinessDialog.Builder so that its
                    // arguments Bundle can be filled before build().
                    BaseDialogFragment.DialogBuilder<CleanlinessDialog.Builder> cleanlinessBuilder = new CleanlinessDialog.Builder();
                    cleanlinessBuilder.setTitle(R.string.Report_cleanliness_popup_title);
                    cleanlinessBuilder.setPositiveButton(R.string.TXT_GENERAL_OK);
                    cleanlinessBuilder.setNegativeButton(R.string.TXT_GENERAL_CANCEL);
                    CleanlinessDialog.Builder cleanlinessDialogBuilder = (CleanlinessDialog.Builder) cleanlinessBuilder;
                    cleanlinessDialogBuilder.arguments.putBoolean("feature_is_in_trip", MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER));
                    AppUtils.showDialogSafely(MainActivity.this, cleanlinessDialogBuilder.build(), "cleanliness_dlg");
                }
                break;
            // The damage report needs the signed-in login, the journey vehicle and the journey id.
            // A guest gets "" as uid, so if any of the three is empty the tap does nothing and is
            // not tracked.
            case R.id.damage_feature:
                String uid = MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin() : "";
                String vid = MelrivioSdkManager.Journey_Mgr.getJourney().getVehicleId();
                String bookingId = MelrivioSdkManager.Journey_Mgr.getJourney().getId();
                if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(bookingId) || TextUtils.isEmpty(uid)) {
                    break;
                }
                AppUtils.trackWithProperties("damage_report", "dr_opened_from_top_bar", null);

                Intent intent = new Intent(MainActivity.this, FeatureActivity.class);
                // Passes the same in-trip flag rule as the cleanliness dialog (IN_TRIP or
                // ON_STOP_OVER), together with the ids checked above, to FeatureActivity.
                intent.putExtra("feature_type", 3216);
                intent.putExtra("feature_is_in_trip", MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER));
                intent.putExtra("vehicle_id", vid);
                intent.putExtra("booking_id", bookingId);
                intent.putExtra("user_id", uid);
                startActivity(intent);
                break;
            // The tap is tracked before the visibility check, so taps made while the filters sheet
            // is already open are counted too.
            case R.id.filter:
                AppUtils.trackWithProperties("ui_action", "filter", null);
                Fragment fragment = (FiltersFragment) getSupportFragmentManager().findFragmentByTag("filters_frag");
                // Returns when a "filters_frag" is already visible, so fast repeated taps do not
                // stack a second sheet. return and break have the same effect here.
                if (fragment != null && fragment.isVisible()) {
                    return;
                }
                new FiltersFragment().show(getSupportFragmentManager(), "filters_frag");
                break;
            case R.id.menu_icon:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.vehicles:
                // Same guard as for filters, keyed by "vehicles_frag".
                Fragment vehiclesFrag = (VehiclesFragment) getSupportFragmentManager().findFragmentByTag("vehicles_frag");
                if (vehiclesFrag != null && vehiclesFrag.isVisible()) {
                    return;
                }
                new VehiclesFragment().show(getSupportFragmentManager(), "vehicles_frag");
                break;
        }
    }

    /**
     * Works out which top-bar tools to show from the last SDK state, the current StatusStore entry
     * and the build configuration. It is called on every non-early state update and on each
     * distinct StatusStore entry.
     */
    public final void updateToolVisibility() {
        Configuration config = BuildConfigurationUtils.getConfiguration();
        StatesMgr.StateEnum currentState = MelrivioSdkManager.States_Mgr.getLastStatus();
        StatusStore.StatusEntry currentEntry = StatusStore.INSTANCE.current;
        // A missing entry counts as "city unset". Otherwise the entry's flag decides. While the
        // city is unset, the filter and vehicles tools stay hidden.
        Boolean cityUnset = currentEntry == null ? true : currentEntry.flag.booleanValue();

        // Damage reporting has two switches. ON_BOOK needs the before-unlock switch, and IN_TRIP
        // or ON_STOP_OVER need the after-unlock switch. For example, IN_TRIP with only
        // before-unlock enabled hides the tool.
        boolean damageVisible = (currentState == StatesMgr.StateEnum.ON_BOOK && config.getFeatures().getDamageReport().getBeforeUnlockEnabled()) ||
                ((currentState == StatesMgr.StateEnum.IN_TRIP || currentState == StatesMgr.StateEnum.ON_STOP_OVER) && config.getFeatures().getDamageReport().getAfterUnlockEnabled());
        tool_damage_report.setVisibility(damageVisible ? View.VISIBLE : View.GONE);

        boolean cleanlinessVisible = (currentState == StatesMgr.StateEnum.ON_BOOK && config.getFeatures().getCleanliness().getBeforeUnlockEnabled()) ||
                ((currentState == StatesMgr.StateEnum.IN_TRIP || currentState == StatesMgr.StateEnum.ON_STOP_OVER) && config.getFeatures().getCleanliness().getAfterUnlockEnabled());
        tool_cleanliness.setVisibility(cleanlinessVisible ? View.VISIBLE : View.GONE);

        // The filter tool also needs at least one filter configured in the UI settings.
        boolean filtertVisible = !cityUnset && !config.getUi().getFilters().isEmpty();
        tool_filter.setVisibility(filtertVisible ? View.VISIBLE : View.GONE);

        boolean vehiclesVisible = !cityUnset;
        tool_vehicles.setVisibility(vehiclesVisible ? View.VISIBLE : View.GONE);

        // The logo shows when no report tool is visible, and also whenever the city is unset, even
        // if a report tool is showing.
        boolean noSignals = cityUnset || (!damageVisible && !cleanlinessVisible);
        logoView.setVisibility(noSignals ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from onPause so that the drawer is closed when the user comes back.
     */
    public void closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Stores the support fragment manager in the static field before onPostCreate and the
     * listeners look fragments up through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Handler handler = new Handler();
        fragmentManager = getSupportFragmentManager();

    }

    /**
     * Sets up the parts of the screen that do not depend on streams. Subscriptions are made later,
     * in onResume.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Credentials are initialised before the views are bound and used.
        CredentialsManager.getInstance().init();
        ButterKnife.bind(this);

        // Both tools start visible. updateToolVisibility corrects them on the first state or
        // StatusStore event.
        tool_filter.setVisibility(View.VISIBLE);
        tool_vehicles.setVisibility(View.VISIBLE);

        // When the drawer opens, the profile button collapses. When it closes, the side menu
        // reloads. Both events are tracked.
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                AppUtils.trackWithProperties("ui_action", "open_drawer", null);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("profile_button_fragment");
                if (fragment instanceof ProfileButtonFragment) {
                    ((ProfileButtonFragment) fragment).onCollapseButtonClick();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                AppUtils.trackWithProperties("ui_action", "close_drawer", null);
                sideMenuFragment.reloadContent();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        drawerLayout.addDrawerListener(drawerListener);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // Only a fresh launch adds the map and side-menu fragments. After recreation the fragment
        // manager restores the earlier ones, and replacing them would swap in new instances.
        if (savedInstanceState == null) {
            final FragmentTransaction hostedContentTransaction = getSupportFragmentManager().beginTransaction();
            hostedContentTransaction.replace(R.id.hosted_content, new MapFragment());
            hostedContentTransaction.commit();

            final FragmentTransaction drawerTransaction = getSupportFragmentManager().beginTransaction();
            drawerTransaction.replace(drawerContent.getId(), sideMenuFragment);
            drawerTransaction.commit();
        }

        // Set only on a fresh launch, so that a configuration change does not jump to the nearest
        // car again.
        if (savedInstanceState == null) {
            nearestCarPending = true;
        }

        // The behaviour comes from the bottom_sheet view. The selection listener checks whether it
        // is a LockableBottomSheetBehaviour before honouring or clearing the lock.
        bottomSheetBehavior = BottomSheetBehavior.from(ViewUtils.requireActivityView(this, R.id.bottom_sheet));

        // Collects only the missing permissions. For example, with location granted and calls not,
        // only CALL_PHONE is requested.
        ArrayList<String> permissionsToRequest = new ArrayList<>();
        if (!AppUtils.hasPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!AppUtils.hasCallPermission(getApplicationContext())) {
            permissionsToRequest.add(Manifest.permission.CALL_PHONE);
        }
        // The "main_perms_requested" preference is saved right after the request, so this prompt
        // appears at most once per installation, even if the user denies it.
        if (!permissionsToRequest.isEmpty()
                && !PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getBoolean("main_perms_requested", false)) {
            AppUtils.requestPermissionsCompat(this, 10, permissionsToRequest.toArray(new String[0]));
            PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit().putBoolean("main_perms_requested", true).apply();
        }

    }

    /**
     * After the base handling, the raw results are forwarded to the AppUtils overload that also
     * takes the grant results.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppUtils.requestPermissionsCompat(this, requestCode, permissions, grantResults);
    }

    /**
     * For request code 65123, a RESULT_OK result is tracked as a login success and cancels the
     * pending nearest-car selection. All other codes go to the base class.
     */
    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 65123:
                if (resultCode == Activity.RESULT_OK) {
                    AppUtils.trackWithProperties("app", "log_in_success", null);
                    nearestCarPending = false;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Fine-location access granted while GPS is off posts a RetryDrawerAction 1500 ms later on a
     * new main-thread Handler. Other grants do nothing here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        Object[] logArgs = {requestCode, grantedPermissions};
        if (grantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (!AppUtils.isGpsEnabled(MainActivity.this)) {

                (new Handler()).postDelayed(new RetryDrawerAction(MainActivity.this), 1500);
            }
        }
    }

    /**
     * Denials have no effect on this screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        Object[] logArgs = {requestCode, deniedPermissions};
    }

    /**
     * Back first closes an open drawer. Next, it offers to close the app when nothing is selected,
     * or when a vehicle is selected during a trip or booking. Otherwise, when a parking is
     * selected or a vehicle is selected outside a journey, it clears the selection, which hides
     * the card through the selection listener.
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!ActionHub.INSTANCE.selection.isParking()
                && (!ActionHub.INSTANCE.selection.isVehicle()
                || MelrivioSdkManager.Journey_Mgr.getJourney().isInTrip() || MelrivioSdkManager.Journey_Mgr.getJourney().isOnBooking())) {
            // Confirmation dialog tagged "close_dlg". Its buttons are handled by the base class
            // through the default cases above.
            Bundle payload = new Bundle();
            payload.putInt("message_id", R.string.TXT_CLOSE_APP);
            payload.putInt("negative_id", R.string.TXT_GENERAL_NO);
            payload.putInt("positive_id", R.string.TXT_GENERAL_YES);
            BaseDialogFragment closeDialog = new BaseDialogFragment();
            closeDialog.setArguments(payload);
            AppUtils.showDialogSafely(this, closeDialog, "close_dlg");
        } else {
            // Clearing the selection emits a "none" selection. During a journey the selection
            // listener then selects the journey vehicle again.
            ActionHub.INSTANCE.setSelection(null, null);
        }
    }


    /**
     * Re-runs the pin-code check and re-creates every subscription on each resume. onPause
     * disposes them, so listeners are never doubled.
     */
    @Override
    public final void onResume() {
        super.onResume();

        Configuration config = BuildConfigurationUtils.getConfiguration();

        // Check enabling flag for pincode validation feature And for the Authenticated user And if validation is enabled after login
        VlgCredentials activeCredential = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
        if (activeCredential != null &&
                MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() &&
                config.getFeatures() != null) {
            // pinCodeValidation may be absent from the configuration. A null value skips the
            // check, as does a login that is already marked validated.
            pinCodeValidation pinCodeValidationCfg = config.getFeatures().getPinCodeValidation();
            if (pinCodeValidationCfg != null &&
                    pinCodeValidationCfg.getAfterLoginEnabled() &&
                    !SignInPinCodeValidationActivity.isPinValidated(activeCredential.getLogin())) {
                // The intent is started from every callback path. On success it carries the phone
                // number of the first profile whose type is "Single"; with no such profile or no
                // user it carries "". On failure it has no "destination" extra.
                Intent intent = new Intent(getApplicationContext(), SignInPinCodeValidationActivity.class);
                MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback<VlgUser>() {
                    @Override
                    public void onSuccess(VlgUser user) {
                        if (user != null
                                && user.getProfiles() != null) {
                            String destination = "";
                            Iterator<VlgUserProfile> it = user.getProfiles().iterator();
                            while (it.hasNext()) {
                                VlgUserProfile profile = it.next();
                                if (profile.getType().equals("Single")) {
                                    destination = profile.getPhoneNumber();
                                    break;
                                }
                            }
                            intent.putExtra("destination", destination);
                            startActivity(intent);
                        } else {
                            String destination = "";
                            intent.putExtra("destination", destination);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum error) {
                        startActivity(intent);
                    }
                });
            }
        }

        // The SDK scheduler runs only while this screen is resumed. onPause turns it off.
        MelrivioSdkManager.Scheduler_Mgr.setActive(true);

        AppUtils.trackEvent("Map Screen");

        // Turns ActionHub selections into bottom-sheet changes. It runs on the main thread because
        // of the observeOn below.
        Consumer<ActionHub.Selection> selectionListener = selection -> {
            // A cleared selection during NETWORK_ERROR hides only a vehicle card and returns.
            // Parking and trip sheets stay, and pendingSelection is not updated for them.
            if (selection.isNone()) {
                if (MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.NETWORK_ERROR)) {
                    if (currentBottomSheet instanceof BottomSheetVehicleFragment) {
                        bottomSheetBehavior.setHideable(true);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        pendingSelection = selection;
                        VehicleSelectionState.INSTANCE.reset();
                    }
                    return;
                }

                // During a booking, trip or stop-over, clearing the selection selects the journey
                // vehicle again, so the trip sheet cannot be dismissed this way.
                if ((MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER))
                        && MelrivioSdkManager.Journey_Mgr.getJourneyVehicle() != null
                        && !TextUtils.isEmpty(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId())) {
                    ActionHub.INSTANCE.selectVehicle(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
                } else {
                    // A locked sheet is left as it is and pendingSelection is not updated. An
                    // unlocked sheet, or a plain behaviour, is hidden and the selection state is
                    // reset.
                    if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                        if (!((LockableBottomSheetBehaviour) bottomSheetBehavior).isLocked()) {
                            bottomSheetBehavior.setHideable(true);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            pendingSelection = selection;
                            VehicleSelectionState.INSTANCE.reset();
                        }
                    } else {
                        bottomSheetBehavior.setHideable(true);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        pendingSelection = selection;
                        VehicleSelectionState.INSTANCE.reset();
                    }
                }
            } else if (!selection.id.contentEquals(pendingSelection.id)) {
                // Reset the previous selection state
                VehicleSelectionState.INSTANCE.reset();

                // Only a selection whose id differs from pendingSelection gets here. The previous
                // marker is hidden before the new sheet is shown.
                final Fragment mapFrag = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
                if (mapFrag instanceof MapFragment) {
                    ((MapFragment) mapFrag).hideMarker();
                }

                if (selection.isVehicle()) {
                    // While a journey is active, any vehicle selection shows the trip sheet rather
                    // than the tapped vehicle's card.
                    if ((MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) || MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER))) {
                        showTripBottomSheet();
                    } else {
                        // The lookup is limited to available vehicles. An unknown id shows no
                        // sheet, but pendingSelection is still updated below.
                        final VlgVehicle vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(selection.id);
                        if (vehicle != null) {
                            // The sheet is unlocked and collapsed before the new fragment replaces
                            // the old one in R.id.bottom_sheet.
                            if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                                ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(false);
                            }
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            BaseLayoutFragment.ArgumentsHolder vehicleArgs = new BottomSheetVehicleFragment.VehicleSheetBuilder();
                            vehicleArgs.bundle.putString("id", vehicle.getId());
                            BottomSheetVehicleFragment vehicleSheet = new BottomSheetVehicleFragment();
                            vehicleSheet.setArguments(vehicleArgs.bundle);
                            // Only vehicle and trip sheets are stored in currentBottomSheet. A
                            // parking card leaves it as it was, which matters for the
                            // NETWORK_ERROR check above.
                            currentBottomSheet = vehicleSheet;
                            AppUtils.replaceFragment(getSupportFragmentManager(), currentBottomSheet, "bottom_vehicle", R.id.bottom_sheet);
                            AppUtils.trackWithProperties("ui_action", "card_opened", null);
                        }
                    }
                } else if (selection.isParking()) {
                    final VlgParking parking = MelrivioSdkManager.Parkings_Mgr.getParkingFromId(selection.id);
                    if (parking != null) {
                        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                            ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(false);
                        }
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                        // Based on previousState, the last state seen by the state listener. The
                        // parking card lists vehicles unless that state was IN_TRIP or
                        // ON_STOP_OVER.
                        final boolean vehiclesVisible = !previousState.equals(StatesMgr.StateEnum.IN_TRIP) && !previousState.equals(StatesMgr.StateEnum.ON_STOP_OVER);
                        final FragmentManager fm = MainActivity.this.getSupportFragmentManager();
                        BaseLayoutFragment.ArgumentsHolder parkingArgs = new BottomSheetParkingFragment.Builder();
                        parkingArgs.bundle.putCharSequence("name", parking.getName());
                        parkingArgs.bundle.putCharSequence("address", parking.getDescription());
                        parkingArgs.bundle.putParcelable("lat_lng", new LatLng(parking.getLat(), parking.getLon()));
                        parkingArgs.bundle.putCharSequence("web_url", parking.getDetailsUrl());
                        parkingArgs.bundle.putBoolean("vehicles_visible", vehiclesVisible);
                        // The ids are copied into an ArrayList because Bundle.putStringArrayList
                        // takes that type.
                        parkingArgs.bundle.putStringArrayList("available_vehicles", new ArrayList<>(parking.getVehicleIds()));
                        final Fragment bottomSheetFragment = new BottomSheetParkingFragment();
                        bottomSheetFragment.setArguments(parkingArgs.bundle);
                        AppUtils.replaceFragment(fm, bottomSheetFragment, "bottom_parking", R.id.bottom_sheet);
                        // For a parking, the parking id itself is recorded in
                        // VehicleSelectionState.
                        VehicleSelectionState.INSTANCE.select(parking.getId());
                        AppUtils.trackWithProperties("ui_action", "card_opened", null);
                    }
                }

                // Updated even when the vehicle or parking lookup failed, so the same id will not
                // be tried again until another id is selected.
                pendingSelection = selection;
            }
        };

        // Subscribing on the main thread lets the listener touch views and fragments directly.
        mapStateSubscription = ActionHub.INSTANCE.selections.observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectionListener);

        burgerMenu.setVisibility(View.VISIBLE);

        // The unread badge needs a signed-in user, push notifications enabled and the "my
        // messages" menu entry visible. If any of these fails, the badge is hidden even when there
        // are unread messages.
        messagesSubscription = MelrivioSdkManager.Messages_Mgr.listenUnreadMessageUpdate(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean unreadMessages) throws Exception {

                if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() && config.getFeatures().getPushNotificationEnabled() && config.getUi().getMyMessagesMenuEntryVisible() && unreadMessages) {
                    menuBadge.setVisibility(View.VISIBLE);
                } else {
                    menuBadge.setVisibility(View.GONE);
                }
            }
        });

        // On each change of active account, the side menu and profile button are refreshed. A
        // guest also loses the stored offline vehicle and the profile button.
        credentialsSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new Consumer<VlgCredentials>() {
            @Override
            public void accept(VlgCredentials vlgCredentials) throws Exception {
                refreshSideMenu();
                if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                    Fragment fragment = MainActivity.fragmentManager.findFragmentByTag("profile_button_fragment");
                    if (fragment instanceof ProfileButtonFragment) {
                        ((ProfileButtonFragment) fragment).refreshVisibility();
                    }
                } else {
                    AppUtils.clearOfflineVehicle();
                    Fragment fragment = MainActivity.fragmentManager.findFragmentByTag("profile_button_fragment");
                    if (fragment instanceof ProfileButtonFragment) {
                        ((ProfileButtonFragment) fragment).hideView();
                    }
                }
                // Republishing the current StatusStore value lets the city listener run again for
                // the new account. "-1", which the city listener ignores anyway, is not
                // republished.
                if (!"-1".equals(StatusStore.INSTANCE.getValue())) {
                    StatusStore.INSTANCE.setValue(StatusStore.INSTANCE.getValue());
                }
            }
        });

        // Each offline emission starts OfflineActivity when the no-internet screen is enabled.
        // Online emissions do nothing.
        connectivitySubscription = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isOnline) throws Exception {
                if (!isOnline && config.getFeatures().getNoInternetScreenEnabled()) {
                    Intent intent = new Intent(MainActivity.this, OfflineActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The first two ordinals are ignored. The third shows a non-cancelable account dialog
        // tagged "auth_dlg". All other states run the default branch, which is the only place
        // previousState is updated.
        appStateSubscription = MelrivioSdkManager.States_Mgr.listenStateUpdate(newState -> {
            switch (newState.ordinal()) {
                case 0:
                case 1:
                    break;
                case 2:
                    Bundle payload = new Bundle();
                    payload.putInt("title_id", R.string.TXT_MULTI_ACCOUNT_AUTH_REQUIRED_TITLE);
                    payload.putInt("message_id", R.string.TXT_MULTI_ACCOUNT_AUTH_REQUIRED_NO_FALL_BACK);
                    payload.putInt("negative_id", R.string.TXT_GENERAL_NO);
                    payload.putInt("positive_id", R.string.TXT_GENERAL_YES);
                    // Not cancelable, so the user must choose. Positive opens sign-in and negative
                    // signs in as guest, through the handlers above.
                    payload.putBoolean("cancelable", false);
                    BaseDialogFragment f = new BaseDialogFragment();
                    f.setArguments(payload);
                    AppUtils.showDialogSafely(MainActivity.this, f, "auth_dlg");
                    break;
                default:
                    // Outside a booking, trip or stop-over, any Bluetooth status other than
                    // DISCONNECTED causes the connection to be torn down.
                    if (config.getFeatures().getBluetooth().getEnabled()) {
                        if (!MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().equals(BluetoothMgr.BluetoothStatus.DISCONNECTED) &&
                                !newState.equals(StatesMgr.StateEnum.IN_TRIP) &&
                                !newState.equals(StatesMgr.StateEnum.ON_BOOK) &&
                                !newState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            MelrivioSdkManager.Bluetooth_Mgr.destroyConnection();
                        }
                    }
                    updateToolVisibility();
                    // When both report tools are available, their helpers run as a showcase
                    // sequence. When only one is available, a single tap target is shown instead.
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getHelpersEnabled()) {
                        HelperFeature damageFeature = new HelperFeature(MainActivity.this,
                                R.id.damage_feature,
                                R.string.Report_helper_damage_text,
                                R.string.Report_helper_damage_title);

                        HelperFeature cleanlinessFeature = new HelperFeature(MainActivity.this,
                                R.id.cleanliness_feature,
                                R.string.Report_helper_cleanliness_text,
                                R.string.Report_helper_cleanliness_title);

                        if (damageFeature.isAvailable() && cleanlinessFeature.isAvailable()) {
                            HelperFeature[] HelperFeatures = new HelperFeature[2];
                            HelperFeatures[0] = damageFeature;
                            HelperFeatures[1] = cleanlinessFeature;
                            // The whole sequence is skipped once its "features_sequence_helper"
                            // key counts as dismissed.
                            if (!AppUtils.isShowcaseDismissed(MainActivity.this, "features_sequence_helper")) {
                                MaterialShowcaseSequence showcaseSequence = new MaterialShowcaseSequence(MainActivity.this);
                                showcaseSequence.singleUse = true;
                                showcaseSequence.prefStorage = new PrefsManager(showcaseSequence.activity, "features_sequence_helper");
                                boolean showAll = true;
                                // Features are checked in order: damage, then cleanliness. A
                                // feature already dismissed ends the loop. A feature whose view is
                                // not visible is built but not queued. showAll stays true only
                                // when nothing was queued and nothing was dismissed.
                                for (HelperFeature feature : HelperFeatures) {
                                    if (!AppUtils.isShowcaseDismissed(feature.activity, feature.activity.getResources().
                                            getResourceEntryName(feature.viewId))) {
                                        View v1 = findViewById(feature.viewId);
                                        MaterialShowcaseView.Builder showcaseBuilder = new MaterialShowcaseView.Builder(MainActivity.this);
                                        showcaseBuilder.setTarget(v1);
                                        showcaseBuilder.setDismissText(R.string.TXT_GENERAL_GOT_IT);
                                        showcaseBuilder.setContentText(feature.textId);
                                        showcaseBuilder.setTitleText(feature.titleId);
                                        showcaseBuilder.setDelay(200);
                                        showcaseBuilder.singleUse("features_sequence_helper");
                                        showcaseBuilder.setDismissOnTouch(false);
                                        showcaseBuilder.setFadeDuration(200);
                                        int showcaseColor = AppUtils.getShowcaseColor(MainActivity.this);
                                        showcaseBuilder.setMaskColour(showcaseColor);
                                        Boolean enabled = true;
                                        showcaseBuilder.setDismissOnTouch(enabled);
                                        showcaseBuilder.renderOverNavigationBar();
                                        MaterialShowcaseView fShowcase = showcaseBuilder.build();
                                        if (v1 != null && v1.getVisibility() == View.VISIBLE) {
                                            showcaseSequence.queue.add(fShowcase);
                                            // Each queued feature's own showcase key, taken from
                                            // its view's resource entry name, is reset so it can
                                            // show as part of the sequence.
                                            AppUtils.resetShowcase(MainActivity.this, MainActivity.this.getResources().getResourceEntryName(feature.viewId));
                                            showAll = false;
                                        }
                                    } else {
                                        showAll = false;
                                        break;
                                    }
                                }
                                // A single-use sequence that already finished is not shown again
                                boolean finished = showcaseSequence.singleUse && showcaseSequence.prefStorage.getStatus() == -1;
                                if (!finished) {
                                    if (showcaseSequence.singleUse) {
                                        //Resume from last queued
                                        showcaseSequence.resumeIndex = showcaseSequence.prefStorage.getStatus();
                                        // Drops as many queued showcases as the stored progress
                                        // says were already shown. For example, a stored status of
                                        // 1 removes the damage helper, so the sequence resumes at
                                        // cleanliness.
                                        for (int i = 0; i < showcaseSequence.resumeIndex; i++) {
                                            showcaseSequence.queue.poll();
                                        }
                                    }
                                    if (showcaseSequence.queue.size() > 0) {
                                        showcaseSequence.start();
                                    }
                                }
                                // After the sequence is queued, or skipped because a feature was
                                // already dismissed, the sequence key is reset.
                                if (!showAll) {
                                    AppUtils.resetShowcase(MainActivity.this, "features_sequence_helper");
                                }
                            }
                        } else if (damageFeature.isAvailable()) {
                            // Only one tool is available, so a single tap target is shown with the
                            // general report texts. For cleanliness alone, the helper texts are
                            // used.
                            AppUtils.showTapTarget(MainActivity.this,
                                    R.id.damage_feature,
                                    R.string.Report_helper_title,
                                    R.string.Report_helper_caption);
                        } else if (cleanlinessFeature.isAvailable()) {
                            AppUtils.showTapTarget(MainActivity.this,
                                    R.id.cleanliness_feature,
                                    R.string.Report_helper_cleanliness_title,
                                    R.string.Report_helper_cleanliness_text);
                        }
                    }
                    // Leaving a journey clears the trip sheet; during a journey the journey vehicle gets selected
                    if (!newState.equals(StatesMgr.StateEnum.IN_TRIP) &&
                            !newState.equals(StatesMgr.StateEnum.ON_BOOK) &&
                            !newState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                        // This runs only on the transition out of a journey. It removes the trip,
                        // sat, parking and vehicle sheets, shows the schedule-trip control again,
                        // refreshes the profile button and clears the selection.
                        if (previousState.equals(StatesMgr.StateEnum.IN_TRIP) || previousState.equals(StatesMgr.StateEnum.ON_BOOK) || previousState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            AppUtils.removeFragment(MainActivity.this.getSupportFragmentManager(), "bottom_trip");
                            final Fragment mapFrag = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
                            if (mapFrag instanceof MapFragment) {
                                ((MapFragment) mapFrag).setScheduleTripVisible(true);
                            }
                            final Fragment profileFragment = MainActivity.fragmentManager.findFragmentByTag("profile_button_fragment");
                            if (profileFragment instanceof ProfileButtonFragment) {
                                ((ProfileButtonFragment) profileFragment).refreshVisibility();
                            }
                            AppUtils.removeFragment(getSupportFragmentManager(), "bottom_sat");
                            AppUtils.removeFragment(getSupportFragmentManager(), "bottom_parking");
                            AppUtils.removeFragment(getSupportFragmentManager(), "bottom_vehicle");
                            ActionHub.INSTANCE.setSelection(null, null);
                        }
                    } else if (!pendingSelection.isParking()) {
                        // During a journey, unless a parking is selected, the journey vehicle is
                        // selected. Entering IN_TRIP resets the vehicle selection state first.
                        if (newState.equals(StatesMgr.StateEnum.IN_TRIP)) {
                            VehicleSelectionState.INSTANCE.reset();
                        }
                        // Without a journey vehicle the lambda returns here, so previousState
                        // keeps its old value and the rate-me check below is skipped.
                        if (MelrivioSdkManager.Journey_Mgr.getJourneyVehicle() == null) {
                            return;
                        }
                        ActionHub.INSTANCE.selectVehicle(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
                        // If pendingSelection already holds the journey vehicle, the selection
                        // listener ignores the repeated id. The trip sheet is then shown directly
                        // on a real state change, unless the previous state was ON_BOOK.
                        if (!previousState.equals(StatesMgr.StateEnum.ON_BOOK) && pendingSelection.isVehicle() && pendingSelection.id.contentEquals(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId())) {
                            if (!newState.equals(previousState)) {
                                final Fragment mapFrag = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
                                if (mapFrag instanceof MapFragment) {
                                    ((MapFragment) mapFrag).hideMarker();
                                }

                                showTripBottomSheet();
                            }
                        }
                    }
                    // CONNECTED right after IN_TRIP or ON_STOP_OVER counts as a finished trip. The
                    // stored counter becomes AppUtils.getTripCounter() plus one.
                    if (newState.equals(StatesMgr.StateEnum.CONNECTED) &&
                            (previousState.equals(StatesMgr.StateEnum.IN_TRIP) ||
                                    previousState.equals(StatesMgr.StateEnum.ON_STOP_OVER))) {
                        PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit().putInt("rate_me_successful_trip", AppUtils.getTripCounter() + 1).apply();
                        // The dialog needs the feature on and no completed rating. Without a
                        // delay, the trip counter must reach the minimum number of trips; after a
                        // delay, it must reach the after-delay minimum. For example, a counter of
                        // 3 with a minimum of 3 and no delay shows the dialog.
                        if (config.getFeatures().getRateMePopup().getEnabled() &&
                                !(PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getBoolean("rate_me_is_completed", false)) &&
                                ((!(PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getBoolean("rate_me_is_delayed", false)) &&
                                        (AppUtils.getTripCounter() >= config.getFeatures().getRateMePopup().getMinNumberOfSuccessfulTrip())) ||
                                        ((PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getBoolean("rate_me_is_delayed", false)) &&
                                                (AppUtils.getTripCounter() >= config.getFeatures().getRateMePopup().getMinNumberOfSuccessfulTripAfterDelayedRating())))) {
                            Bundle rateMeArgs = new Bundle();
                            rateMeArgs.putInt("title_id", R.string.TXT_RATE_ME_POPUP_TITLE);
                            rateMeArgs.putInt("message_id", R.string.TXT_RATE_ME_POPUP_MESSAGE);
                            rateMeArgs.putInt("negative_id", R.string.TXT_RATE_ME_POPUP_REMIND_LATER_BUTTON);
                            rateMeArgs.putInt("positive_id", R.string.TXT_RATE_ME_POPUP_RATE_BUTTON);
                            BaseDialogFragment rateMeDialog = new BaseDialogFragment();
                            rateMeDialog.setArguments(rateMeArgs);
                            AppUtils.showDialogSafely(MainActivity.this, rateMeDialog, "rate_me_dlg");
                        }
                    }
                    // Recorded last, so all checks above compare the new state with the one before
                    // it.
                    previousState = newState;
                    break;
            }
        });

        // The filter badge shows the number of active filters. For example, 2 displays "2". Zero
        // hides the badge and clears its text.
        filtersSubscription = MelrivioSdkManager.VehiclesFilter_Mgr.listenActiveFiltersNumber(new Consumer<Integer>() {
            @Override
            public void accept(Integer filtersNum) throws Exception {
                if (filtersNum > 0) {
                    filterBadge.setVisibility(View.VISIBLE);
                    filterBadge.setText(String.format("%d", filtersNum));
                } else {
                    filterBadge.setVisibility(View.GONE);
                    filterBadge.setText("");
                }
            }
        });

        // Ignores "-1" and ids with no known city. For a signed-in user who is not in a trip, it
        // also starts a terms check through TermsCheckCallback for that city.
        Consumer<String> cityListener = new Consumer<String>() {

            @Override
            public void accept(String cityId) throws Exception {
                if (!cityId.equals("-1")) {
                    VlgCity currentCity = MelrivioSdkManager.Cities_Mgr.getCityFromId(cityId);
                    if (currentCity != null) {
                        if (!MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                            // Both branches publish the StatusStore state. Only the signed-in
                            // branch adds the terms check.
                            StatusStore.INSTANCE.publish();
                        } else {
                            StatusStore.INSTANCE.publish();

                            if (!MelrivioSdkManager.Journey_Mgr.getJourney().isInTrip()) {
                                MelrivioSdkManager.Api_Mgr.getUser(new TermsCheckCallback(MainActivity.this, cityId, currentCity));
                            }
                        }
                    }
                }
            }
        };

        // Subscribes on the main thread because the listener can start API calls that lead to UI.
        citySubscription = StatusStore.INSTANCE.valueListeners.observeOn(AndroidSchedulers.mainThread()).subscribe(cityListener);

        Consumer<StatusStore.StatusEntry> cityChangeListener = new Consumer<StatusStore.StatusEntry>() {

            @Override
            public void accept(StatusStore.StatusEntry next) throws Exception {
                MainActivity.this.updateToolVisibility();
            }
        };

        // distinctUntilChanged skips an entry equal to the one before it, so the toolbar is not
        // recomputed for repeated identical entries.
        cityChangeSubscription = StatusStore.INSTANCE.entryListeners.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(cityChangeListener);

        // Each filtered-vehicle emission tries the one-shot nearest-car selection and the one-shot
        // dirty event. After their flags are cleared, both calls do nothing.
        vehiclesSubscription = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(new Consumer<List<VlgVehicle>>() {

            @Override
            public void accept(List<VlgVehicle> vehicles) {
                checkNearestCarSelection();
                logNearbyVehicles(vehicles);
            }
        });

        // For the two journey statuses at ordinals 2 and 3, the out-of-home-zone warning shows
        // only when the journey has an id and is out of its zone. Every other status hides it.
        journeyZoneSubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(journey -> {
            switch (journey.getStatus().ordinal()) {
                case 2:
                case 3:
                    tvOutOfHomezone.setVisibility(TextUtils.isEmpty(journey.getId()) || journey.isInZone() ? View.GONE : View.VISIBLE);
                    break;
                default:
                    tvOutOfHomezone.setVisibility(View.GONE);
                    break;

            }
        });

        // Both Bluetooth subscriptions exist only when the Bluetooth feature is enabled in the
        // build configuration.
        if (config.getFeatures().getBluetooth().getEnabled()) {
            journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new Consumer<VlgJourney>() {

                @Override
                public void accept(VlgJourney journey) throws Exception {
                    // Works only while not already linked and while the user has not cancelled the
                    // Bluetooth dialog.
                    if (!MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox()) {
                        if (!MainActivity.this.bluetoothDialogDismissed) {
                            // A journey with no BLE data clears the stored offline vehicle, so the
                            // status listener below finds no valid vehicle to reconnect to.
                            if (journey.isBleEmpty()) {
                                AppUtils.clearOfflineVehicle();
                            } else {
                                final VlgVehicle journeyVeh = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
                                // The vehicle's icon URL is a format pattern, filled in with the
                                // bottom-sheet car path. Without a journey vehicle the icon, model
                                // and plate are empty strings.
                                final String iconForBleUrl = journeyVeh != null ? String.format(
                                        journeyVeh.getIconUrl(),
                                        RemoteIconsPathUtils.getBottomSheetCar(MainActivity.this))
                                        : "";
                                OfflineVehicle offlineVehicle = new OfflineVehicle(
                                        journey.getBleDeviceName(),
                                        journey.getBleSessionKey(),
                                        journey.getBleToken(),
                                        journeyVeh != null ? journeyVeh.getModel().getName() : "",
                                        journeyVeh != null ? journeyVeh.getPlate() : "",
                                        iconForBleUrl);
                                // The vehicle is saved as JSON under "offline_vehicle". The status
                                // listener reads it back through AppUtils.loadOfflineVehicle to
                                // reconnect when the Bluetooth status changes.
                                final String offlineVehicleString = new Gson().toJson(offlineVehicle);
                                PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).edit().putString("offline_vehicle", offlineVehicleString).apply();
                                // With Bluetooth turned off, the user is asked to enable it once,
                                // while no such dialog is showing. Otherwise a connection is
                                // started with the journey's BLE credentials.
                                if (MelrivioSdkManager.Bluetooth_Mgr.getCurrentStatus().equals(BluetoothMgr.BluetoothStatus.NOT_ENABLED)) {
                                    if (!AppUtils.isDialogShowing(MainActivity.this, "bluetooth_dlg")) {
                                        MainActivity.this.showBluetoothDialogFragment();
                                    }
                                } else {
                                    MelrivioSdkManager.Bluetooth_Mgr.performConnection(
                                            offlineVehicle.getBleDeviceName(),
                                            offlineVehicle.getBleSessionKey(),
                                            offlineVehicle.getBleToken(),
                                            60000,
                                            MainActivity.this.bluetoothCallback);
                                }
                            }
                        }
                    }
                }
            });

            // Acts only when a valid offline vehicle is stored. The status at ordinal 2 prompts
            // for Bluetooth unless already dismissed or showing, and the status at ordinal 3
            // starts a connection.
            bluetoothStatusSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(new Consumer<BluetoothMgr.BluetoothStatus>() {

                @Override
                public void accept(BluetoothMgr.BluetoothStatus bleStatus) throws Exception {
                    final OfflineVehicle offlineVehicle = AppUtils.loadOfflineVehicle();
                    if (offlineVehicle.isValid()) {
                        switch (bleStatus.ordinal()) {
                            case 2:
                                if (!MainActivity.this.bluetoothDialogDismissed && !AppUtils.isDialogShowing(MainActivity.this, "bluetooth_dlg")) {
                                    MainActivity.this.showBluetoothDialogFragment();
                                }
                                break;
                            case 3:
                                MelrivioSdkManager.Bluetooth_Mgr.performConnection(
                                        offlineVehicle.getBleDeviceName(),
                                        offlineVehicle.getBleSessionKey(),
                                        offlineVehicle.getBleToken(),
                                        60000,
                                        MainActivity.this.bluetoothCallback);
                                break;
                            default:
                                break;
                        }
                        // The "connected" toast appears only when the BLE indicator is enabled in
                        // the UI configuration.
                        if (BuildConfigurationUtils.getConfiguration().getUi().getBleIndicatorEnabled() && bleStatus.equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY)) {
                            showBluetoothConnectedToast();
                        }

                        // Any status other than NOT_ENABLED removes a Bluetooth dialog that is
                        // still open.
                        if (!bleStatus.equals(BluetoothMgr.BluetoothStatus.NOT_ENABLED)) {
                            AppUtils.dismissDialog(MainActivity.this, "bluetooth_dlg");
                        }
                    }
                }
            });
        }

        gpsSubscription = MelrivioSdkManager.Locator_Mgr.listenGpsLocationAvailable(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean available) throws Exception {
                // The "no GPS" banner shows only when location permission is granted and GPS is
                // unavailable. Without permission it stays hidden.
                tvNoGps.setVisibility(AppUtils.hasLocationPermission(MainActivity.this) && !available ? View.VISIBLE : View.GONE);
                // The first emission for this instance sends "launch_position". It includes the
                // last known coordinates only when GPS is available.
                if (MainActivity.this.launchPositionPending) {
                    if (available) {
                        final LocationProvider locationProvider = LocationProvider.getInstance();
                        final Location currentLocation = locationProvider.getLastLocation();
                        final Map<String, String> eventProps = new HashMap<>();
                        eventProps.put("lat", Double.toString(currentLocation.getLatitude()));
                        eventProps.put("lon", Double.toString(currentLocation.getLongitude()));

                        AppUtils.trackWithProperties("app", "launch_position", eventProps);
                    } else {
                        AppUtils.trackWithProperties("app", "launch_position", null);
                    }
                    MainActivity.this.launchPositionPending = false;
                }
            }

        });

        locationSubscription = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(new Consumer<Location>() {
            @Override
            public void accept(Location location) throws Exception {
                // The flag is cleared before tracking, so only the first location of this instance
                // is reported.
                if (MainActivity.this.firstPositionPending) {
                    MainActivity.this.firstPositionPending = false;
                    final Map<String, String> eventProps = new HashMap<>();
                    eventProps.put("lat", Double.toString(location.getLatitude()));
                    eventProps.put("lon", Double.toString(location.getLongitude()));
                    AppUtils.trackWithProperties("app", "first_position", eventProps);
                }
            }
        });

        // Profiles reload on each resume when the profile button fragment is present.
        final Fragment profileFragment = MainActivity.fragmentManager.findFragmentByTag("profile_button_fragment");
        if (profileFragment instanceof ProfileButtonFragment) {
            ((ProfileButtonFragment) profileFragment).loadProfiles();
        }

    }

    /**
     * Mirrors onResume: stops the scheduler, disposes every subscription and closes the drawer.
     * The one-shot flags stay as they are.
     */
    @Override
    public void onPause() {
        super.onPause();
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);

        // All fourteen subscriptions are disposed together, so nothing from the previous resume
        // reacts while the activity is paused.
        CommonUtil.dispose(mapStateSubscription, messagesSubscription, credentialsSubscription, connectivitySubscription, appStateSubscription, filtersSubscription, citySubscription, cityChangeSubscription, vehiclesSubscription, journeySubscription, bluetoothStatusSubscription, locationSubscription, gpsSubscription, journeyZoneSubscription);
        closeDrawerIfOpen();
    }

    /**
     * Selects the nearest available vehicle once per launch, and only for a signed-in user outside
     * a booking, trip or stop-over with a location available.
     */
    public final void checkNearestCarSelection() {
        // The feature flag and the pending flag are both required. Any other failed condition
        // still clears the flag below.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getNearestCar() && nearestCarPending) {
            if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) && !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                    final Location origin = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                    final LatLng originPos = new LatLng(origin.getLatitude(), origin.getLongitude());
                    final VlgVehicle nearestVehicle = MelrivioSdkManager.VehiclesFilter_Mgr.getNearestAvailableVehicle(originPos.getLatitude(), originPos.getLongitude());

                    if (nearestVehicle != null) {
                        ActionHub.INSTANCE.selectVehicle(nearestVehicle.getId());
                    }
                }
            }
        }
        // Cleared unconditionally, so the check is not retried. For example, if no location is
        // available on the first vehicle list, no car gets selected for this launch.
        nearestCarPending = false;
    }

    /**
     * Shows the journey sheet only when there is a journey vehicle. Without one, nothing changes.
     */
    public final void showTripBottomSheet() {
        if (MelrivioSdkManager.Journey_Mgr.getJourneyVehicle() != null) {
            if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(false);
            }
            final Fragment mapFrag = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
            if (mapFrag instanceof MapFragment) {
                ((MapFragment) mapFrag).setScheduleTripVisible(false);
                // Home zones are loaded only when the vehicle has a non-empty service id.
                if(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getServiceId() != null && MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getServiceId().length() > 0) {
                    ((MapFragment) mapFrag).mapController.loadHomeZones(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getServiceId());
                }
            }
            final Fragment profileFragment = MainActivity.fragmentManager.findFragmentByTag("profile_button_fragment");
            if (profileFragment instanceof ProfileButtonFragment) {
                ((ProfileButtonFragment) profileFragment).hideView();
            }
            // The profile button is hidden and the sheet collapsed before the trip fragment
            // replaces whatever is in R.id.bottom_sheet under the tag "bottom_trip".
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            BaseLayoutFragment.ArgumentsHolder tripArgs = new BottomSheetTripFragment.Builder();
            BottomSheetTripFragment tripSheet = new BottomSheetTripFragment();
            tripSheet.setArguments(tripArgs.bundle);
            currentBottomSheet = tripSheet;
            AppUtils.replaceFragment(getSupportFragmentManager(), currentBottomSheet, "bottom_trip", R.id.bottom_sheet);
        }
    }

    /**
     * Static, so it can be called without an activity reference. It relies on the static
     * fragmentManager and bottomSheetBehavior set by the latest instance.
     */
    public static void hideBottomSheet() {
        final Fragment mapFrag = MainActivity.fragmentManager.findFragmentById(R.id.hosted_content);
        if (mapFrag instanceof MapFragment) {
            ((MapFragment) mapFrag).hideMarker();
            ((MapFragment) mapFrag).setScheduleTripVisible(true);
        }
        // Makes the sheet hideable before hiding it, because a non-hideable behaviour cannot reach
        // STATE_HIDDEN.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Only the "bottom_sat" fragment is removed. Other sheet fragments stay attached but
        // hidden.
        AppUtils.removeFragment(MainActivity.fragmentManager, "bottom_sat");
    }

    /**
     * Shown by the Bluetooth status listener when the connection is ready and the BLE indicator is
     * enabled.
     */
    private void showBluetoothConnectedToast() {
        Toast.makeText(MainActivity.this, getString(R.string.Bluetooth_connected_banner), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the Bluetooth prompt and sets dialogListener as its listener. It is shown under
     * "bluetooth_dlg", the tag that isDialogShowing and dismissDialog use to find it.
     */
    public final void showBluetoothDialogFragment() {
        BaseDialogFragment.DialogBuilder<CustomDialog.Builder> bleDialogBuilder = new CustomDialog.Builder();
        bleDialogBuilder.setTitle(R.string.TXT_BLUETOOTH_TITLE);
        bleDialogBuilder.setMessage(R.string.TXT_BLUETOOTH_MESSAGE);
        bleDialogBuilder.setPositiveButton(R.string.TXT_GENERAL_ENABLE);
        bleDialogBuilder.setNegativeButton(R.string.TXT_GENERAL_CANCEL);
        bleDialogBuilder.setIcon(R.drawable.img_bluetooth);
        final DialogFragment bleDialog = ((CustomDialog.Builder) bleDialogBuilder).build();
        ((BaseDialogFragment) bleDialog).listener = dialogListener;
        // showDialogSafely receives the built dialog after its listener is set.
        AppUtils.showDialogSafely(MainActivity.this, bleDialog, "bluetooth_dlg");
    }


    /**
     * Receives the Bluetooth dialog's buttons. Positive asks the SDK to enable Bluetooth; negative
     * sets bluetoothDialogDismissed, which stops further prompts for this instance.
     */
    public final BaseDialogFragment.DialogListener dialogListener = new BaseDialogFragment.DialogListener() {
        @Override
        public void onDialogPositive(Bundle data, String tag) {

            switch (tag) {
                case "bluetooth_dlg":
                    MelrivioSdkManager.Bluetooth_Mgr.enableBluetooth();
                    break;
            }

        }

        @Override
        public void onDialogNegative(Bundle data, String tag) {
            // Only the cancel button sets the flag. Dismissing the dialog after Bluetooth turns on
            // leaves it unset.
            switch (tag) {
                case "bluetooth_dlg":
                    MainActivity.this.bluetoothDialogDismissed = true;
                    break;
            }
        }

        @Override
        public void onDialogNeutral(Bundle data, String tag) {

        }
    };

    /**
     * Passed to every performConnection call. Neither result changes anything on this screen.
     */
    public final BluetoothMgr.BluetoothConnectionCallback bluetoothCallback = new BluetoothMgr.BluetoothConnectionCallback() {

        @Override
        public void connectionSuccess() {

        }

        @Override
        public void connectionFailure() {

        }
    };

    /**
     * Sends the "app_launch" event once per activity instance when dirty events are enabled and a
     * location is available.
     */
    public final void logNearbyVehicles(List<VlgVehicle> nearbyVehicles) {
        // The list comes from the filtered-vehicles stream in its existing order. Nothing is
        // sorted here.
        final Configuration config = BuildConfigurationUtils.getConfiguration();

        // Skipped when dirty events are disabled or were already sent. Without a location, the
        // flag stays false and the next vehicle emission tries again.
        if (config.getFeatures().getDirtyEventsEnabled() && !dirtyEventsSent) {
            if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {

                final Location origin = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                final LatLng originPos = new LatLng(origin.getLatitude(), origin.getLongitude());
                // Each vehicle takes three slots, so at most three vehicles are reported in nine
                // entries.
                final int detailLimit = 3;

                // With fewer than three vehicles the remaining slots stay null. For example, two
                // vehicles fill indexes 0 to 5 and leave 6 to 8 null.
                final String[] eventDetails = new String[detailLimit * 3];
                int i = 0;
                // The loop stops once all nine slots are filled. The i check comes before writing,
                // so a fourth vehicle is never written.
                for (final VlgVehicle currentVehicle : nearbyVehicles) {
                    if (i >= detailLimit * 3) {
                        break;
                    }
                    eventDetails[i++] = currentVehicle.getId();
                    // The distance from the last known location to the vehicle is stored as the
                    // Double's string form.
                    final Double currentDistance = originPos.distanceTo(new LatLng(currentVehicle.getLat(), currentVehicle.getLon()));
                    eventDetails[i++] = currentDistance.toString();
                    eventDetails[i++] = currentVehicle.getLat() + "/" + currentVehicle.getLon();
                }
                // Sent even when the list is empty, in which case all nine entries are null.
                AppUtils.trackDirtyEvent("app_launch", eventDetails);
                // Set only after sending, so a later emission cannot send a second event.
                dirtyEventsSent = true;
            }
        }
    }

}
