/*
 * Shows a bottom-sheet card for one available car-share vehicle and lets the user book it.
 * readArguments looks up the vehicle from the "id" argument and fetches its per-minute price in
 * the background. onViewCreated then fills in the plate, model, distance, energy, address and
 * icons, subscribes to active-credential changes and route updates, and requests a route for the
 * vehicle. Tapping the booking button either opens sign-in or sends a booking request with the
 * current profile, locking the sheet and animating the progress bar until the callback returns. On
 * error CODE_1212, checkProfileStatus reloads the user and maps profile and service statuses to
 * one of several dialogs, some of which open account web pages.
 */
package com.melrivio.carshare.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.dialog.CallSupportDialog;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPriceEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgUserService;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AddressCallback;
import app.core.BaseDialogFragment;
import app.core.BaseLayoutFragment;
import app.core.DistanceFormatter;
import app.core.AppUtils;
import app.core.ProgressAnimation;
import app.core.StatusStore;
import app.core.UrlMatcher;
import app.core.UserCallback;
import app.core.VehicleSelectionState;
import app.core.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class BottomSheetVehicleFragment extends BottomSheetFragment {

    /**
     * Request code that onActivityResult checks to recognise a result from the profile selector
     * screen.
     */
    private static final int  PROFILES_SELECTOR_REQUESTCODE = 1;

    // Profile id (to start booking directly) and the associated serviceID
    public String profileId = null;
    /**
     * Both ids are captured at click time, so checkProfileStatus and the account-update URL in
     * showUpdateAccount see the ids of the booking attempt that failed.
     */
    public String serviceId = null;

    /**
     * Progress animation on mProgress while a booking request is pending; the booking callbacks
     * cancel it and set it back to null.
     */
    public Animation animation;

    // Subscription to route updates of the selected car
    public Disposable stateSubscription;
    // Subscribe to listenActiveCredential (for profile to change when changed)
    public Disposable credentialSubscription;

    /**
     * Filled by readArguments from the available vehicles by id; null when no vehicle matches, and
     * then onViewCreated and onResume skip their view work.
     */
    public VlgVehicle vehicle;

//Butterknife bindings
    @BindView(R.id.book_vehicle_btn)
    public TextView mBookVehicleBtn;
    @BindView(R.id.booking_button_pending)
    public View pendingButtonView;
    @BindView(R.id.booking_button)
    public View bookingButtonView;

    @BindView(R.id.profile_name)
    public TextView mProfileName;
    @BindView(R.id.profile_icon)
    public ImageView mProfileIcon;
    @BindView(R.id.profile_arrow)
    public ImageView mProfileArrow;
    @BindView(R.id.bottom_view_divider)
    public View mDivider;
    @BindView(R.id.profile_selector_layout)
    public LinearLayout mProfileSelectorLayout;
    /**
     * Its visibility also serves as the in-progress flag for onBookClick: while it is VISIBLE,
     * further taps return early, and onFailure hides it again.
     */
    @BindView(R.id.book_progress)
    public ProgressBar mProgress;

    /**
     * Becomes visible only after the pricing callback finds a per-minute price, and then only if
     * the UI configuration enables pricing.
     */
    @BindView(R.id.pricing_layout)
    public LinearLayout priceLayout ;
    @BindView(R.id.vehicle_pricing)
    public TextView vehiclePricingText;

    @BindView(R.id.vehicle_icon)
    public AppCompatImageView vehicleIcon;
    @BindView(R.id.energy_type_icon)
    public AppCompatImageView vehicleEnergyTypeIcon;
    /**
     * onViewCreated appends one image view here for each vehicle option.
     */
    @BindView(R.id.icons_layout)
    public LinearLayout iconsLayout;

    /**
     * Binds the views once, fills the static fields, starts the two subscriptions and the route
     * request, then loads the vehicle and option icons through Glide.
     */
    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything below relies on vehicle, including the ButterKnife binding, so an unknown
        // vehicle leaves an unbound, empty layout.
        if (vehicle == null) return;

        ButterKnife.bind(this, view);

        //Initializing header
        AppUtils.setTextAndVisibility(ViewUtils.requireChildView(view, android.R.id.title), vehicle.getPlate());
        AppUtils.setTextAndVisibility(ViewUtils.requireChildView(view, R.id.bottom_sheet_model_name), vehicle.getModel().getName());

        // The three ids are handled in fixed order (distance, energy level, address); the switch
        // picks the setup for each id, so adding an id means adding a case here.
        for (int id : new int[]{android.R.id.text1, android.R.id.text2, android.R.id.summary}) {
            switch (id) {
                case android.R.id.text1: {//Initializing distance view
                    // This text stays when no location is available; otherwise a distance or a
                    // processing text replaces it.
                    String timeValue = getString(R.string.TXT_GENERAL_LOCATION_REQUIRED);
                    if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                        LatLng location = new LatLng(vehicle.getLat(), vehicle.getLon());
                        Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                        // Straight-line distance from the vehicle to the last known user location,
                        // compared below with the min_distance_meters integer resource.
                        double distanceValue = location.distanceTo(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                        double minDistanceValue = getResources().getInteger(R.integer.min_distance_meters);
                        // For example, with a minimum of 50 and a distance of 30, the processing
                        // text is shown until a route update overwrites this view.
                        if (distanceValue > minDistanceValue){
                            timeValue = DistanceFormatter.format(distanceValue, minDistanceValue);
                        }
                        else {
                            timeValue = getString(R.string.TXT_GENERAL_PROCESSING);
                        }
                    }
                    AppUtils.setTextAndVisibility(ViewUtils.requireChildView(view, id), timeValue);

                    break;
                }
                case android.R.id.text2: {//Initializing energy level view
                    if(BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
                        // When autonomy is configured, the energy level is truncated to an int and
                        // multiplied by 1000 to become a distance, e.g. 42 gives 42000.0, which is
                        // also passed as the formatter's minimum.
                        Double energyLevelVal = Double.valueOf(vehicle.getEnergyLevel().intValue()) * 1000;
                        String energyLevelStringRepr = DistanceFormatter.format(energyLevelVal,energyLevelVal);
                        AppUtils.setTextAndVisibility(ViewUtils.requireChildView(view, id), energyLevelStringRepr);
                    }else {
                        // Otherwise the raw energy level value is shown with a "%" appended.
                        AppUtils.setTextAndVisibility(ViewUtils.requireChildView(view, id), TextUtils.concat(String.valueOf(vehicle.getEnergyLevel()), "%"));
                    }
                    break;
                }
                case android.R.id.summary: {//Initializing address view
                    // The address arrives asynchronously; the callback writes into the summary
                    // view found through the captured view and loop id.
                    AppUtils.fetchAddress(new LatLng(vehicle.getLat(), vehicle.getLon()), new AddressCallback() {
                        @Override
                        public void onAddress(String address) {
                            AppUtils.setTextAndVisibility(ViewUtils.requireChildView(view, id), address);
                        }
                    });
                    break;
                }
            }
        }
        //Initializing profile selector
        credentialSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(credentials -> {
            if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {

                MelrivioSdkManager.Api_Mgr.getUser(new UserCallback(BottomSheetVehicleFragment.this));

            } else {
                mProfileSelectorLayout.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
            }
        });

        // Updates are moved to the main thread because both branches write into views obtained
        // from getView().
        stateSubscription = VehicleSelectionState.INSTANCE.routeUpdates.observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // Any response code other than exactly "Ok" falls back to the straight-line
                    // distance, or to the location-required text when no location is known.
                    if (!((DirectionsResponse) result).code().contentEquals("Ok")) {
                        String timeValue = getString(R.string.TXT_GENERAL_LOCATION_REQUIRED);
                        if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                            Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                            // Unlike the first setup, this path always formats the distance and
                            // has no branch for the processing text.
                            timeValue = DistanceFormatter.format(new LatLng(vehicle.getLat(), vehicle.getLon())
                                    .distanceTo(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                                    , getResources().getInteger(R.integer.min_distance_meters));
                        }
                        AppUtils.setTextAndVisibility(ViewUtils.requireChildView(getView(), android.R.id.text1), timeValue);
                    } else {
                        // The builder comes from UrlMatcher.obtain and goes back through
                        // UrlMatcher.release in the finally block, even when formatting or the
                        // route lookup throws.
                        final StringBuilder stringBuilder = UrlMatcher.obtain();
                        try {
                            TextView time = ViewUtils.requireChildView(getView(), android.R.id.text1);
                            // Only the first route of the response is read, for both distance and
                            // duration.
                            Double distance = ((DirectionsRoute) ((DirectionsResponse) result).routes().get(0)).distance();
                            time.setText(DistanceFormatter.format(distance, getResources().getInteger(R.integer.min_distance_meters)));
                            stringBuilder.append(UrlMatcher.normalize(time.getText().toString()));
                            stringBuilder.append(" - ");

                            // Marks where the minutes text starts, so the tint span covers only
                            // that part; e.g. if the distance text plus " - " is 9 characters
                            // long, the span runs from index 9 to the end.
                            final int insertPosition = stringBuilder.length();

                            // The route duration is divided by 60 as a Double, so 330 becomes 5.5;
                            // intValue gives 5, which selects the plural form and is also the
                            // number shown.
                            Double durationMinutes = ((DirectionsRoute) ((DirectionsResponse) result).routes().get(0)).duration() / 60;
                            stringBuilder.append(getResources().getQuantityString(
                                    R.plurals.DA_MINUTES_ABBREVIATED,
                                    durationMinutes.intValue(), durationMinutes.intValue()));

                            final SpannableString timeAndDistance = new SpannableString(stringBuilder.toString());
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour to exactly the minutes
                            // range.
                            timeAndDistance.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tint)), insertPosition, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            AppUtils.setTextAndVisibility(time, timeAndDistance);
                        } finally {
                            UrlMatcher.release(stringBuilder);
                        }
                    }
                });
        // Asks VehicleSelectionState for this vehicle's route; the answer comes back through
        // routeUpdates to the handler subscribed above.
        VehicleSelectionState.INSTANCE.requestRoute(vehicle.getId());


        String vehicleIconUrl = vehicle.getIconUrl();
        // The vehicle icon URL is a format pattern; the bottom-sheet car path segment from
        // RemoteIconsPathUtils is substituted into it.
        final String iconUrl = String.format(vehicleIconUrl, RemoteIconsPathUtils.getBottomSheetCar(getContext()));
        RequestBuilder vehicleIconRequest = Glide.with(getContext())
                .asDrawable()
                .apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .apply(RequestOptions.placeholderOf(R.drawable.img_general_car));
        // The model is set on the request directly before loading
        vehicleIconRequest.load(iconUrl);
        vehicleIconRequest.into(vehicleIcon);

        // Hybrid and electric get their own icons; diesel, petrol and any other energy type share
        // the petrol icon.
        switch (vehicle.getModel().getEnergyType()) {
            case HYBRID: {
                vehicleEnergyTypeIcon.setImageResource(R.drawable.img_general_hybrid);
                break;
            }
            case ELECTRIC: {
                vehicleEnergyTypeIcon.setImageResource(R.drawable.img_general_electric);
                break;
            }
            case DIESEL:
            case PETROL:
            default: {
                vehicleEnergyTypeIcon.setImageResource(R.drawable.img_general_petrol);
                break;
            }
        }

        // Each option gets a new image view that is filled asynchronously and appended to
        // iconsLayout in option order.
        List<VlgVehicleOption> vehicleOptions = vehicle.getOptions();
        for (VlgVehicleOption option : vehicleOptions) {
            String optionIconUrl = option.getIconUrl();
            // Same format-pattern scheme as the vehicle icon, using the small filter-option path
            // segment.
            final String iconUrlOption = String.format(optionIconUrl, RemoteIconsPathUtils.getFilterOptionSmall(getContext()));


            final AppCompatImageView iconView = new AppCompatImageView(getContext());

            RequestBuilder optionIconRequest = Glide.with(getContext())
                    .asDrawable()
                    .apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .apply(RequestOptions.placeholderOf(R.drawable.default_placeholder));
            optionIconRequest.load(iconUrlOption);
            optionIconRequest.into(iconView);


            iconsLayout.addView(iconView);
        }
    }



    /**
     * Disposes both subscriptions before detaching; their handlers reach into this fragment's
     * views and resources.
     */
    @Override
    public final void onDetach() {
        CommonUtil.dispose(stateSubscription, credentialSubscription);
        super.onDetach();
    }

    /**
     * The user is requested on every resume, before the vehicle check, so the profile display is
     * refreshed even when no vehicle is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Request User from the sdk
        MelrivioSdkManager.Api_Mgr.getUser(new UserCallback(BottomSheetVehicleFragment.this));

        // Views are bound only when a vehicle is present
        if (vehicle == null) return;
        // Validate booking button for pending reservations
        bookingButtonView.setVisibility(View.INVISIBLE);
        // Button state after resume: the pending view is hidden and the booking button view is
        // visible.
        pendingButtonView.setVisibility(View.INVISIBLE);
        bookingButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles taps on the booking button. The ids are stored in fields before the in-progress
     * guard, and both the booking call and the later profile check use them.
     */
    @OnClick(R.id.booking_button)
    public void  onBookClick() {
        // Get the currently selected profileId
        profileId = AppUtils.getCurrentProfileId();
        // Get the serviceId associated with that profileId for when we need to display error
        serviceId = vehicle.getServiceId();

        // A visible progress bar means a request from an earlier tap has not failed yet, so this
        // tap does nothing.
        if (mProgress.getVisibility() == View.VISIBLE) {
            // Booking already in progress
            return;
        }
        // Setting track string.
        String eventTrack = null;
        // The finally block always sends a ui_action event with eventTrack, so each branch sets
        // the track name before anything else.
        try{
            // Anonymous users only get the sign-in screen; no booking request is sent.
            if (!MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                // Setting track string.
                eventTrack = "book_anonym";
                //Start the sign in activity
                startActivity(new Intent(getContext(), SignInActivity.class));


            } else {
                // Setting track string.
                eventTrack = "book";
                //Locking the bottom sheet
                bottomSheetBehavior.setHideable(false);
                // Changes button text
                mBookVehicleBtn.setText(R.string.TXT_BOOKINGSCREEN_INPROGRESS);
                //Launching progress bar
                mProgress.setVisibility(View.VISIBLE);
                // Animates the progress bar from 0 to 100 while waiting for the booking callback.
                animation = new ProgressAnimation(mProgress, 0, 100);
                mProgress.startAnimation(animation);
                //Launching booking via sdk
                MelrivioSdkManager.Api_Mgr.requestBooking(vehicle.getId(), vehicle.getServiceId(), profileId, new ApiCallback() {
                    @Override
                    public void onSuccess(final Object data) {

                        //Book succeed, unlocking bottomsheet
                        VlgJourney journey = (VlgJourney) data;

                        //Check if the fragment is still added
                        if (isAdded()) {
                            bottomSheetBehavior.setHideable(true);
                            // On success the sheet is made hideable and then hidden.
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                            // Check is config allow dirtyEvents events
                            boolean dirtyEventsEnabled = BuildConfigurationUtils.getConfiguration().getFeatures().getDirtyEventsEnabled();
                            if (dirtyEventsEnabled) {
                                // Send all neccessary details to DirtyEvents
                                if (!journey.isEmpty()) {
                                    // The dirty event carries the journey id, the current time in
                                    // milliseconds and "lat/lon" of the journey, and is sent only
                                    // for a non-empty journey.
                                    AppUtils.trackDirtyEvent("on_booking", new String[]{
                                            journey.getId(), Long.toString(System.currentTimeMillis()),
                                            journey.getLat() + "/" + journey.getLon()});
                                }
                            }
                            // Stop loading progress bar
                            if (animation != null) {
                                animation.cancel();
                                // Same as clearing the animation field; the static helper is
                                // reached from inside the anonymous callback.
                                setAnimation(BottomSheetVehicleFragment.this, null);
                            }

                        }
                    }

                    @Override
                    public void onFailure(final VlgErrorsEnum vee) {

                        if(!BottomSheetVehicleFragment.this.isAdded())
                            return;

                        String message = String.format("%s", getResources().getString(vee.getMessageResource()));
                        //Unlocking BottomSheet

                        bottomSheetBehavior.setHideable(true);
                        // Stop loading progress bar
                        mProgress.setVisibility(View.INVISIBLE);
                        //Restoring button text
                        mBookVehicleBtn.setText(R.string.TXT_BOOKINGSCREEN_BUTTON);
                        int key;
                        // CODE_1211 shows a dialog about too many consecutive bookings; CODE_1212
                        // defers to checkProfileStatus; any other error shows its own message
                        // resource in the same kind of dialog.
                        switch (vee) {
                            case CODE_1211: {
                                key = R.string.TXT_ERROR_BOOK_TO_MANY_CONSECUTIVE_BOOKING;
                                // These bundle keys are the arguments BaseDialogFragment is given
                                // for its cancelable flag, button, message and title.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("cancelable", true);
                                bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                                bundle.putInt("message_id", key);
                                bundle.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);

                                BaseDialogFragment fragment = new BaseDialogFragment();
                                fragment.setArguments(bundle);
                                AppUtils.showDialogSafely(getActivity(), fragment, "api_error_dlg");

                                // Both dialog branches reset the trip counter and stop the
                                // progress animation.
                                AppUtils.resetTripCounter();
                                if (animation != null) {
                                    animation.cancel();
                                    animation = null;
                                }
                                break;
                            }
                            case CODE_1212: {
                                // No dialog is shown here; checkProfileStatus fetches the user
                                // again and chooses a dialog from the profile and service
                                // statuses.
                                checkProfileStatus(profileId, serviceId);
                                break;
                            }
                            default: {
                                key = vee.getMessageResource();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("cancelable", true);
                                bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);
                                bundle.putInt("message_id", key);
                                bundle.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);

                                BaseDialogFragment fragment = new BaseDialogFragment();
                                fragment.setArguments(bundle);
                                AppUtils.showDialogSafely(getActivity(), fragment, "api_error_dlg");

                                AppUtils.resetTripCounter();
                                if (animation != null) {
                                    animation.cancel();
                                    animation = null;
                                }
                            }
                        }
                    }
                });

                // The position event is sent only when a last location is available, with latitude
                // and longitude as strings.
                if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                    Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("lat", Double.toString(location.getLatitude()));
                    eventProperties.put("lon", Double.toString(location.getLongitude()));
                    AppUtils.trackWithProperties("ui_action", "book_position", eventProperties);
                }
                // Each authenticated booking attempt marks the damage report as not completed.
                AppUtils.setDamageReportCompleted(false);
            }
        }finally {
            // Runs whether the branch above finished or threw, reporting "book" or "book_anonym".
            AppUtils.trackWithProperties("ui_action", eventTrack, null);
        }

    }

    /**
     * Resolves the vehicle from the "id" argument, then starts an asynchronous pricing lookup
     * whose callback fills the price text.
     */
    @Override
    public final void readArguments(Bundle arguments) {
        if (arguments != null) {
            String id = arguments.getString("id", null);
            // The id argument is mandatory; a bundle without it throws NullPointerException.
            if (id == null) throw new NullPointerException();
            // Looks the id up among available vehicles only; a null result ends the method here.
            vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(arguments.getString("id", null));
            //Getting the pricing info
            if( vehicle == null)
                return;
            // Pricing is fetched only when the vehicle has pricing info with a pricing id.
            if((vehicle.getPricingInfo() != null) && (vehicle.getPricingInfo().getPricingId() != null)){
                MelrivioSdkManager.Api_Mgr.getPricingById(vehicle.getPricingInfo().getPricingId(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        VlgPricing pricing = (VlgPricing) data;
                        // A null context means the fragment is gone, so the price is not shown.
                        if(getContext() == null)
                            return;
                        if((pricing != null) && (pricing.getDrivingPrice() != null)){
                            for(VlgUnitPrice unit : pricing.getDrivingPrice()){
                                // Uses the first MINUTE unit price. A missing city or currency
                                // code skips that unit and moves to the next one.
                                if( unit.getUnit() == VlgUnitPriceEnum.MINUTE){
                                    NumberFormat format = NumberFormat.getCurrencyInstance();
                                    // The value held by StatusStore is used as the city id to find
                                    // the currency.
                                    VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(StatusStore.INSTANCE.getValue());
                                    if(city == null)
                                        continue;
                                    if(city.getCurrencyCode() == null)
                                        continue;
                                    // The city's currency code goes to Currency.getInstance, which
                                    // throws IllegalArgumentException for a code that is not a
                                    // known ISO 4217 code.
                                    format.setCurrency(Currency.getInstance(city.getCurrencyCode()));
                                    // The price is formatted in the device locale's currency style
                                    // with the city's currency, followed by " / " and the short
                                    // minute unit.
                                    vehiclePricingText.setText(format.format(unit.getPrice()) + " / "+ getString(R.string.Unit_minute_short));
                                    priceLayout.setVisibility(BuildConfigurationUtils.getConfiguration().getUi().getPricingVisible() ? View.VISIBLE : View.GONE);
                                    // Returning stops after the first usable per-minute price.
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum vee) {
                    }
                });
            }
        }
        // Stores the vehicle position in location, which the car_selection event below reads.
        location = new LatLng(vehicle.getLat(), vehicle.getLon());
            // Check is config allow dirtyEvents events
            boolean dirtyEventsEnabled = BuildConfigurationUtils.getConfiguration().getFeatures().getDirtyEventsEnabled();

            if (dirtyEventsEnabled){
                // The car_selection dirty event sends plate, id, "lat/lon", energy level and the
                // current time in milliseconds, in that order.
                AppUtils.trackDirtyEvent("car_selection", new String[]{
                        vehicle.getPlate(), vehicle.getId(),
                        location.getLatitude() + "/" + location.getLongitude(),
                        vehicle.getEnergyLevel().toString(),
                        Long.toString(System.currentTimeMillis())}
                );

        }
    }

    /**
     * Assigns the fragment's animation field and returns the same value.
     */
    public static Animation setAnimation(BottomSheetVehicleFragment fragment, Animation animation) {
        fragment.animation = animation;
        return animation;
    }

    /**
     * Shows a non-cancelable dialog with the message, an OK button and a warning icon; the host
     * activity is cast to MainActivity.
     */
    public static void showUnknownError(BottomSheetVehicleFragment fragment, final String message) {
        final MainActivity activity = (MainActivity) fragment.getActivity();
        final CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.setPositiveButton(R.string.Booking_book_failPopUp_action_OK);
        builder.arguments.putString("message", message);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.img_general_warning_shape);
        AppUtils.showDialogSafely(activity, builder.build(), "unknown_error_dlg");
    }

    /**
     * Shows a support dialog with call and cancel buttons. The phone number comes from the current
     * city, or is an empty string when no city matches.
     */
    public static void showCallHelpDesk(BottomSheetVehicleFragment fragment, final String message) {
        final MainActivity activity = (MainActivity) fragment.getActivity();
        final String phoneNumber;
        VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(StatusStore.INSTANCE.getValue());
        if (city != null){
            phoneNumber = MelrivioSdkManager.Cities_Mgr.getCityFromId(StatusStore.INSTANCE.getValue()).getContactPhoneNumber();
        }
        else{
            phoneNumber = "";
        }
        final CallSupportDialog.Builder builder = new CallSupportDialog.Builder();
        builder.setPositiveButton(R.string.Booking_book_failPopUp_action_callHelpdesk);
        builder.setNegativeButton(R.string.Booking_book_failPopUp_action_cancel);
        builder.arguments.putString("message", message);
        builder.withPhoneNumber(phoneNumber);
        AppUtils.showDialogSafely(activity, builder.build(), "call_dlg");
    }

    /**
     * Fetches the user again, finds the profile whose id matches, and maps its status to one
     * dialog. Card problems are combined with the service's document status, and an Ok profile
     * defers entirely to the service status.
     */
    public final void checkProfileStatus(final String profileId, final String serviceId) {


        MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback() {
            @Override
            public void onSuccess(final Object data) {
                // Skips everything if the fragment was removed while the user request was running.
                if (!isAdded()) return;
                final VlgUser user = (VlgUser) data;
                // If no profile has the given id, the loop ends without showing any dialog.
                for (VlgUserProfile profile : user.getProfiles()) {
                    if (profile.getId().equals(profileId)) {
                        final Map.Entry<BookingFailureType, String> errorFound;
                        switch (profile.getStatus()) {
                            case ValidatorTypeNotFound:{
                                showUnknownError(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_unknown));
                                break;
                            }
                            case NoCreditCard:{
                                // NoCreditCard passes UpdateAccountRegistration as the
                                // single-error type, while the expired, invalid and
                                // outstanding-balance cases pass UpdateAccountAccount.
                                errorFound = resolveServiceErrorFor(BottomSheetVehicleFragment.this, profile, serviceId, true);
                                showServiceError(errorFound, getString(R.string.Booking_book_failPopUp_mopError_missing), getString(R.string.Booking_book_multipleFailsPopUp_mopError_missing), BookingFailureType.UpdateAccountRegistration);
                                break;
                            }
                            case CreditCardExpired:{
                                errorFound = resolveServiceErrorFor(BottomSheetVehicleFragment.this, profile, serviceId, true);
                                showServiceError(errorFound, getString(R.string.Booking_book_failPopUp_mopError_expired), getString(R.string.Booking_book_multipleFailsPopUp_mopError_expired), BookingFailureType.UpdateAccountAccount);
                                break;
                            }
                            case InvalidCreditCard:{
                                errorFound = resolveServiceErrorFor(BottomSheetVehicleFragment.this, profile, serviceId, true);
                                showServiceError(errorFound, getString(R.string.Booking_book_failPopUp_mopError_invalid), getString(R.string.Booking_book_multipleFailsPopUp_mopError_invalid), BookingFailureType.UpdateAccountAccount);
                                break;
                            }
                            case OutstandingBalance:{
                                errorFound = resolveServiceErrorFor(BottomSheetVehicleFragment.this, profile, serviceId, true);
                                showServiceError(errorFound, getString(R.string.Booking_book_failPopUp_mopError_outstandingBalance), getString(R.string.Booking_book_multipleFailsPopUp_mopError_outstandingBalance), BookingFailureType.UpdateAccountAccount);
                                break;
                            }
                            // With an Ok profile, the service status alone picks the dialog, using
                            // the single-profile message texts.
                            case Ok:{
                                errorFound = resolveServiceErrorFor(BottomSheetVehicleFragment.this, profile,serviceId, false);
                                switch (errorFound.getKey()){
                                    case DisplayMessage:  showUnknownError(BottomSheetVehicleFragment.this, errorFound.getValue());
                                        break;
                                    case CallHelpDesk:  showCallHelpDesk(BottomSheetVehicleFragment.this, errorFound.getValue());
                                        break;
                                    case UpdateAccountRegistration:
                                    case UpdateAccountAccount:
                                    // All three account-related types open the update dialog,
                                    // which receives the type to choose the web page.
                                    case ServiceUnregistered: showUpdateAccount(errorFound.getValue(), errorFound.getKey());
                                        break;
                                    // Unknown carries a null message and None means no service
                                    // matched, so both show the generic unknown text instead.
                                    case Unknown:
                                    case None:  showUnknownError(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_unknown));
                                        break;
                                }
                                break;
                            }
                            case Rejected:{
                                showCallHelpDesk(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_rejected));
                                break;
                            }
                            case Undeterminted: {
                                showUnknownError(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_unknown));
                                break;
                            }
                            case UnregisteredUser:{
                                showCallHelpDesk(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_unregistered));
                                break;
                            }
                            case SuspendedUser:{
                                showCallHelpDesk(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_suspended));
                                break;
                            }
                            default: {
                                showUnknownError(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_unknown));
                                break;
                            }
                        }
                        // Stops after the first matching profile, so later profiles with the same
                        // id are ignored.
                        break;
                    }
                }
            }

            @Override
            public void onFailure(VlgErrorsEnum vee) {
                // Shows the generic error only while the activity is still running and the
                // fragment is not detached.
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    showUnknownError(BottomSheetVehicleFragment.this, getString(R.string.Booking_book_failPopUp_statusError_unknown));
                }
            }
        });

    }

    /**
     * Static pass-through to resolveServiceError on the given fragment.
     */
    public static Map.Entry<BookingFailureType, String> resolveServiceErrorFor(BottomSheetVehicleFragment fragment, VlgUserProfile profile, final String serviceID, Boolean multipleProfiles){
        return fragment.resolveServiceError(profile, serviceID, multipleProfiles);
    }

    /**
     * Returns a pair of failure type and message for the first service whose id equals serviceID.
     * Document statuses pick the multiple- or single-profile text from the flag; service statuses
     * ignore the flag.
     */
    public final Map.Entry<BookingFailureType, String> resolveServiceError(VlgUserProfile profile, final String serviceID, Boolean multipleProfiles){
        //Find the service with ther current serviceID
        for (VlgUserService userService : profile.getServices()){
            if (userService.getId().equals(serviceID)){
                switch (userService.getStatus()){
                    case DocumentMissing:{
                        return(new HashMap.SimpleEntry<>(BookingFailureType.UpdateAccountRegistration, multipleProfiles ? getString(R.string.Booking_book_multipleFailsPopUp_docError_missing) : getString(R.string.Booking_book_failPopUp_docError_missing)));
                    }
                    case DocumentInvalid:{
                        return(new HashMap.SimpleEntry<>(BookingFailureType.UpdateAccountAccount, multipleProfiles ? getString(R.string.Booking_book_multipleFailsPopUp_docError_invalid) : getString(R.string.Booking_book_failPopUp_docError_invalid)));
                    }
                    case DocumentExpired:{
                        return(new HashMap.SimpleEntry<>(BookingFailureType.UpdateAccountAccount, multipleProfiles ? getString(R.string.Booking_book_multipleFailsPopUp_docError_expired) : getString(R.string.Booking_book_failPopUp_docError_expired)));
                    }
                    case DocumentPending:{
                        return(new HashMap.SimpleEntry<>(BookingFailureType.DisplayMessage, multipleProfiles ? getString(R.string.Booking_book_multipleFailsPopUp_docError_pending) : getString(R.string.Booking_book_failPopUp_docError_pending)));
                    }
                    case ServiceUnregistered:{
                        return (new HashMap.SimpleEntry<>(BookingFailureType.ServiceUnregistered, getString(R.string.Booking_book_failPopUp_statusError_unregistered)));
                    }
                    case ServicePending:{
                        return (new HashMap.SimpleEntry<>(BookingFailureType.DisplayMessage, getString(R.string.Booking_book_failPopUp_statusError_pending)));
                    }
                    case ServiceSuspended:{
                        return (new HashMap.SimpleEntry<>(BookingFailureType.CallHelpDesk, getString(R.string.Booking_book_failPopUp_statusError_suspended)));
                    }
                    case ServiceRejected:{
                        return (new HashMap.SimpleEntry<>(BookingFailureType.CallHelpDesk, getString(R.string.Booking_book_failPopUp_statusError_rejected)));
                    }
                    default:{
                        // A matching service with a status not handled above gives Unknown with a
                        // null message.
                        return (new HashMap.SimpleEntry<>(BookingFailureType.Unknown, null));
                    }

                }
            }
        }
        // None with a null message means the profile has no service with this id.
        return (new HashMap.SimpleEntry<>(BookingFailureType.None, null));
    }

    /**
     * When the service also has a document problem, the dialog stacks the title, the profile-level
     * text and the service text on three lines. For example, NoCreditCard plus DocumentMissing
     * becomes one dialog typed UpdateAccountAccount, not UpdateAccountRegistration. Any other
     * service result is dropped, and only the profile-level message is shown with the given type.
     */
    public final void showServiceError(Map.Entry<BookingFailureType, String> errorFound, String errorMessage, String multipleProfilesErrorMessage, BookingFailureType failureType){
        if((errorFound.getKey().equals(BookingFailureType.UpdateAccountRegistration)) || (errorFound.getKey().equals(BookingFailureType.UpdateAccountAccount))){
            showUpdateAccount(getString(R.string.Booking_book_multipleFailsPopUp_title) + "\n" + multipleProfilesErrorMessage + "\n" + errorFound.getValue(),  BookingFailureType.UpdateAccountAccount);
        }
        else{
            showUpdateAccount(errorMessage,  failureType);
        }
    }
    /**
     * Shows a non-cancelable dialog with update and cancel buttons. Its positive button opens an
     * account web page chosen by failureType, and the current access token is passed along.
     */
    public final void showUpdateAccount(final String message,  final BookingFailureType failureType) {
        final MainActivity activity = (MainActivity) getActivity();
        final CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.setPositiveButton(R.string.Booking_book_failPopUp_action_updateAccount);
        builder.setNegativeButton(R.string.Booking_book_failPopUp_action_cancel);
        builder.arguments.putString("message", message);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.img_general_warning_shape);
        final DialogFragment dialog = builder.build();
        ((BaseDialogFragment) dialog).listener = new BaseDialogFragment.DialogListener() {
            @Override
            public void onDialogPositive(Bundle argument, String tag) {
                // The instanceof check keeps the cast safe if the host activity changed while the
                // dialog was open.
                if (getActivity() instanceof MainActivity) {
                    MainActivity a = (MainActivity) getActivity();
                    VlgCredentials vlgCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
                    // Without current credentials the positive button does nothing.
                    if (vlgCredentials != null)
                        switch(failureType) {
                            case UpdateAccountRegistration:
                            case ServiceUnregistered: {
                                // Registration problems open the account-update URL with the
                                // profile and service ids from onBookClick as query parameters.
                                a.openWebPage(BuildConfigurationUtils.getConfiguration().getUrls().getAccountUpdate() + "?profileId=" + profileId + "&serviceId=" + serviceId, vlgCredentials.getAccesstoken(), null, null, 0, true);
                                break;
                            }
                            case UpdateAccountAccount: {
                                // Account problems open the plain account page; other failure
                                // types open nothing.
                                a.openWebPage(BuildConfigurationUtils.getConfiguration().getUrls().getAccount(), vlgCredentials.getAccesstoken(), null, null, R.drawable.img_menu_logout, false);
                                break;
                            }
                        }
                }
            }
            @Override
            public void onDialogNeutral(Bundle argument, String tag) {
            }
            @Override
            public void onDialogNegative(Bundle argument, String tag) {
            }

        };
        AppUtils.showDialogSafely(activity, dialog, "dlg_displayUpdateAccountPage");
    }

    /**
     * A profile type of exactly "Business" gets the business name and icon; any other type is
     * shown as personal.
     */
    public final void showProfile(final VlgUserProfile profile) {
        mProfileName.setText(profile.getType().equals("Business") ? R.string.Profile_business: R.string.Profile_personal);
        mProfileIcon.setImageResource(profile.getType().equals("Business") ? R.drawable.img_multi_account_business : R.drawable.img_multi_account_personal);
    }

    /**
     * For the profile selector's OK result, the returned id is matched against the current user's
     * profiles. A match is saved as the current profile and displayed; an empty id or no match
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PROFILES_SELECTOR_REQUESTCODE: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        final String profile_id = data.getStringExtra("profile_id");
                        if (!TextUtils.isEmpty(profile_id)) {
                            VlgUserProfile profile = null;
                            final List<VlgUserProfile> profiles = MelrivioSdkManager.Api_Mgr.getCurrentUser().getProfiles();
                            for (VlgUserProfile p : profiles) {
                                if (p.getId().equals(profile_id)) {
                                    profile = p;
                                    break;
                                }
                            }
                            if (profile != null) {
                                AppUtils.saveCurrentProfileId(profile.getId());
                                showProfile(profile);
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.bottom_sheet_vehicle;
    }

    /**
     * Binds the generic ArgumentsHolder to this builder type and adds no members of its own.
     */
    public static final class VehicleSheetBuilder extends BaseLayoutFragment.ArgumentsHolder<VehicleSheetBuilder> {
    }

    @Override
    public final int getSheetHeight() {
        // Uses the maximum vehicle-sheet height dimension, in pixels.
        return getResources().getDimensionPixelSize(R.dimen.vehicle_bottom_sheet_height_max);
    }

    /**
     * Sets the sheet's height to WRAP_CONTENT so it sizes to its content; the cast requires the
     * sheet's parent to be a CoordinatorLayout.
     */
    @Override
    public final void matchParentHeight() {
        final ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomSheetView.setLayoutParams(params);
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Sends a ui_action event each time the card is attached.
        AppUtils.trackWithProperties("ui_action", "vehicle_card_opened", null);
    }

    /**
     * Outcome kinds produced by resolveServiceError and consumed by checkProfileStatus,
     * showServiceError and showUpdateAccount. None means no matching service; Unknown means a
     * matching service with an unhandled status.
     */
    public enum BookingFailureType{
        DisplayMessage,
        CallHelpDesk,
        UpdateAccountRegistration,
        UpdateAccountAccount,
        ServiceUnregistered,
        Unknown,
        None
    }
}
