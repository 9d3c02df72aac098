/*
 * Drives a bottom sheet where the user picks a trip origin from the map and then a date. The
 * origin follows the map camera: map callbacks registered in onViewCreated call
 * updateOriginFromMap, which reverse-geocodes the camera target, tests it against the home-zone
 * polygons and stores originPoint (null when outside) and originAddress. Typing in the origin
 * field runs a debounced forward search that fills addressesAdapter, and picking a result moves
 * the camera, which leads back into the same geocode path. clickOnScheduleText goes ahead only
 * once both origin values are set and hands them to a SlideAdapter in the pager. scheduleTrip
 * sends a SatItem to the booking API and shows a result dialog whose buttons come back through the
 * DialogListener methods.
 */
package com.melrivio.carshare.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.damage.CustomViewPager;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sat.SATActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;
import com.melrivio.carshare.ui.EmptyRecyclerView;
import com.melrivio.carshare.ui.LockableBottomSheetBehaviour;
import com.melrivio.carshare.util.SATAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AddressSearchTask;
import app.core.AppUtils;
import app.core.BaseDialogFragment;
import app.core.BaseLayoutFragment;
import app.core.GeoCoordinate;
import app.core.GeoMath;
import app.core.GeocodeListener;
import app.core.HomeZoneArea;
import app.core.HomeZoneStyle;
import app.core.MapController;
import app.core.OnEditTextImeBackListener;
import app.core.ReadyListener;
import app.core.ReverseGeocodeTask;
import app.core.SatItem;
import app.core.SheetPageTransformer;
import app.core.SlideAdapter;

public final class BottomSheetScheduleTripFragment extends BottomSheetFragment implements MapController.SheetCallback, BaseDialogFragment.DialogListener {

    /**
     * Taken from the MapFragment hosted in R.id.hosted_content during onViewCreated; the methods
     * below dereference it without checks, so they rely on that lookup having found a MapFragment.
     */
    public MapController mapPresenter;

    public AppCompatTextView title;
    public AppCompatImageView close;
    public RelativeLayout originLayout;
    public SATAutoCompleteTextView originTextView;
    public AppCompatImageView originDot;
    public RelativeLayout destinationLayout;
    public AutoCompleteTextView destinationTextView;
    public AppCompatImageView destinationDot;
    public AppCompatTextView scheduleText;
    public RelativeLayout expandedLayout;
    public CustomViewPager viewPager;
    public EmptyRecyclerView addressesRecyclerView;
    public LinearLayout addressesEmptyView;

    public SATAddressesRecyclerViewAdapter addressesAdapter;
    public SlideAdapter dateAdapter;
    /**
     * Camera target last found inside the home zone. It is null until the first in-zone geocode
     * result and is reset to null whenever the map settles outside the zone, which makes
     * clickOnScheduleText do nothing.
     */
    public GeoCoordinate originPoint = null;
    /**
     * Label of the latest reverse-geocode or picked search result. It is set even for out-of-zone
     * points, so on its own it does not mean the origin is valid.
     */
    public String originAddress = "";
    /**
     * Pending debounce timer for the address search; it is replaced on every keystroke and
     * cancelled in onDestroyView.
     */
    public Timer searchTimer;
    /**
     * Kept so onResume can remove the previous watcher before adding a new one; without it, each
     * resume would stack another watcher and each keystroke would schedule duplicate searches.
     */
    private TextWatcher originTextWatcher;

    public static final class Builder extends BaseLayoutFragment.ArgumentsHolder<Builder> {

    }

    /**
     * Back-key listener of the origin field; it carries this sheet so the field can collapse it.
     */
    public class ImeBackListener implements OnEditTextImeBackListener {
        public final BottomSheetScheduleTripFragment fragment = BottomSheetScheduleTripFragment.this;
    }

    @Override
    public void onDialogPositive(Bundle dialogBundle, String tag) {
        // Only the success dialog closes the sheet on OK, with the tag compared ignoring case; the
        // error dialog from scheduleTrip uses another tag and is ignored here.
        if (tag.equalsIgnoreCase("schedule_trip_success_dlg"))
            dismiss();
    }

    @Override
    public void onDialogNegative(Bundle dialogBundle, String tag) {
        // On the success dialog the negative button is the trips button: it opens SATActivity,
        // logs the click, then closes the sheet.
        if (tag.equalsIgnoreCase("schedule_trip_success_dlg")){
            Intent intent = new Intent(getActivity(), SATActivity.class);
            startActivity(intent);
            AppUtils.trackWithProperties("sat", "sat_confirm_alert_my_trips_button_clicked", null);
            dismiss();
        }
    }

    @Override
    public void onDialogNeutral(Bundle dialogBundle, String tag) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final int getSheetHeight() {
        // Returns the resource id of the collapsed height dimension, not a pixel value.
        return R.dimen.schedule_trip_bottom_sheet_height_collapsed;
    }

    /**
     * View is created
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to run first, because every step below reads the bound view fields.
        ButterKnife.bind(this, view);
        AppUtils.trackWithProperties("sat", "sat_step_1_shown", null);

        final Fragment fragment = getFragmentManager().findFragmentById(R.id.hosted_content);
        if (fragment instanceof MapFragment) {
            final MapFragment f = (MapFragment) fragment;
            mapPresenter = f.mapController;
            HomeZoneStyle homeZoneStyle = f.homeZoneStyle;

            // The contains check keeps a recreated view from registering the same listener twice.
            // It is added both as a dispatcher observer and as a ready listener, so either kind of
            // map callback leads to updateOriginFromMap.
            if (!mapPresenter.readyListeners.contains(mapMoveListener)) {
                mapPresenter.mapView.dispatcher.observers.add(mapMoveListener);
                mapPresenter.readyListeners.add(mapMoveListener);
            }
        }
        // The sheet is locked while collapsed. Every state change in this class unlocks the
        // behaviour, calls setState, then locks it again.
        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(true);
        }
        mapPresenter.mapView.setScrollGesturesEnabled(true);
        mapPresenter.mapView.setZoomGesturesEnabled(true);
        // Sends the map's sheet callbacks to this fragment, which implements
        // MapController.SheetCallback.
        mapPresenter.sheetListener = this;

        addressesRecyclerView.setHasFixedSize(true);
        addressesAdapter = new SATAddressesRecyclerViewAdapter();
        addressesRecyclerView.setAdapter(addressesAdapter);
        //set onclick listener on all items of recycler view
        addressesAdapter.addressClicks.subscribe(address -> {
            originTextView.setText(SATAddressesRecyclerViewAdapter.getAddressLabel(address));
            originAddress = SATAddressesRecyclerViewAdapter.getAddressLabel(address);
            LatLng selectedPoint = new LatLng(address.center().latitude(), address.center().longitude());
            // The camera goes to the picked place; its camera-idle callback then takes it as the origin.
            mapPresenter.mapView.moveCameraToPoint(new GeoCoordinate(selectedPoint.getLatitude(), selectedPoint.getLongitude()));
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.damage_report_list_divider));
        addressesRecyclerView.addItemDecoration(itemDecoration);

        viewPager.setPageTransformer(true, new SheetPageTransformer());
        // With paging turned off, swipes cannot change the date page; only code that drives the
        // pager can.
        viewPager.setPagingEnabled(false);
        // Fills in an origin from the current camera target at once, without waiting for the first
        // camera move.
        updateOriginFromMap();
    }

    /**
     * Lets the bottom sheet wrap its content
     */
    @Override
    public final void matchParentHeight() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomSheetView.setLayoutParams(layoutParams);
    }

    /**
     * Handles the close icon. Unlike dismiss, it does not log sat_closed or reset the date pager;
     * it only collapses, hides the sheet and hides the keyboard.
     */
    protected void clickOnClose() {
        showCollapsed();
        MainActivity.hideBottomSheet();
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(originTextView.getWindowToken(), 0);
    }

    /**
     * Resets the origin that dateAdapter holds. dateAdapter is only created in
     * clickOnScheduleText, so this path expects a date step to have been opened first.
     */
    public void dismiss() {
        AppUtils.trackWithProperties("sat", "sat_closed", null);
        viewPager.setVisibility(View.INVISIBLE);
        viewPager.setClickable(false);
        dateAdapter.setOrigin(null, "");
        mapPresenter.mapView.setScrollGesturesEnabled(true);
        mapPresenter.mapView.setZoomGesturesEnabled(true);

        MainActivity.hideBottomSheet();
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(originTextView.getWindowToken(), 0);
    }

    protected void clickOnScheduleText() {
        // Needs an in-zone point and a non-empty label. For example, a map resting outside the
        // zone still sets originAddress, but originPoint is null there, so the tap is ignored.
        if (originPoint != null && originAddress != null && originAddress.length() > 0) {
            AppUtils.trackWithProperties("sat", "sat_select_date_clicked", null);
            // A fresh SlideAdapter is built on each tap, so every date step starts from the
            // current origin.
            dateAdapter = new SlideAdapter(this, viewPager);
            dateAdapter.setOrigin(new LatLng(originPoint.latitude, originPoint.longitude), originAddress);
            viewPager.setAdapter(dateAdapter);
            scheduleText.setVisibility(View.GONE);
            expandedLayout.setVisibility(View.VISIBLE);
            addressesRecyclerView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setClickable(true);
            // Turning off map gestures keeps the camera, and with it the geocoded origin, from
            // changing while the date pager is open.
            mapPresenter.mapView.setScrollGesturesEnabled(false);
            mapPresenter.mapView.setZoomGesturesEnabled(false);
            if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(false);
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(true);
            }
        }
    }

    /**
     * Brings the sheet back to its collapsed layout. Clearing focus matters because the focus
     * listener only acts when the field gains focus, so the next tap on the field can expand the
     * sheet again.
     */
    public final void showCollapsed() {
        mapPresenter.mapView.setScrollGesturesEnabled(true);
        mapPresenter.mapView.setZoomGesturesEnabled(true);
        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(false);
        }
        if (originTextView.hasFocus()) {
            InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(originTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            originTextView.clearFocus();
        }
        scheduleText.setVisibility(View.VISIBLE);
        addressesRecyclerView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        expandedLayout.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
            ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(true);
        }
    }

    public final void updateOriginFromMap() {
        // The origin is always the camera's current target, not a tapped point.
        final GeoCoordinate geo = mapPresenter.mapView.getCameraPosition().target;
        LatLng point = new LatLng(geo.latitude, geo.longitude);
        // get the address for the point
        GeocodeListener listener = new GeocodeListener() {
            @Override
            public void onAddressesFound(List<CarmenFeature> addresses) {
                // A null or empty result leaves originPoint, originAddress and the dot unchanged.
                if (addresses != null && addresses.size() > 0) {
                    CarmenFeature address = addresses.get(0);

                    // check whether the point lies inside the home zone polygons (ray crossing count)
                    boolean inZone = false;
                    // With no home zone loaded, inZone stays false, so every location is treated
                    // as out of zone.
                    HomeZoneArea homeZone = mapPresenter.homeZoneArea;
                    if (homeZone != null && homeZone.polygons != null && !homeZone.polygons.isEmpty()) {
                        // The vertices of every ring are joined into one list and tested as a
                        // single closed path.
                        List<com.google.android.gms.maps.model.LatLng> polygon = new ArrayList<>();
                        for (List<GeoCoordinate> ring : homeZone.polygons) {
                            for (GeoCoordinate vertex : ring) {
                                polygon.add(new com.google.android.gms.maps.model.LatLng(vertex.latitude, vertex.longitude));
                            }
                        }
                        com.google.android.gms.maps.model.LatLng center =
                                new com.google.android.gms.maps.model.LatLng(geo.latitude, geo.longitude);
                        int size = polygon.size();
                        if (size != 0) {
                            double lat3 = Math.toRadians(center.latitude);
                            double lng3 = Math.toRadians(center.longitude);
                            // Starting from the last vertex makes the first edge run from the last
                            // vertex to the first, which closes the ring.
                            com.google.android.gms.maps.model.LatLng previous = polygon.get(size - 1);
                            double lat1 = Math.toRadians(previous.latitude);
                            double lng1 = Math.toRadians(previous.longitude);
                            int crossings = 0;
                            boolean onVertex = false;
                            for (com.google.android.gms.maps.model.LatLng next : polygon) {
                                // dLng3 is the point's longitude offset from the current edge's
                                // start, passed through GeoMath.wrap with bounds of -π and π.
                                double dLng3 = GeoMath.wrap(lng3 - lng1, -Math.PI, Math.PI);
                                // A point exactly on a vertex ends the scan and counts as inside.
                                if (lat3 == lat1 && dLng3 == 0.0) {
                                    onVertex = true;
                                    break;
                                }
                                double lat2 = Math.toRadians(next.latitude);
                                double lng2 = Math.toRadians(next.longitude);
                                double dLng2 = GeoMath.wrap(lng2 - lng1, -Math.PI, Math.PI);
                                boolean crosses;
                                // An edge counts only when the point's offset lies between 0 and
                                // the edge's own offset dLng2, and no latitude involved sits at or
                                // past a pole. Anything else is treated as no crossing.
                                if ((!(dLng3 >= 0.0) || !(dLng3 >= dLng2)) && (!(dLng3 < 0.0) || !(dLng3 < dLng2))
                                        && !(lat3 <= -Math.PI / 2)
                                        && !(lat1 <= -Math.PI / 2)
                                        && !(lat2 <= -Math.PI / 2)
                                        && !(lat1 >= Math.PI / 2)
                                        && !(lat2 >= Math.PI / 2) && !(dLng2 <= -Math.PI)) {
                                    double lngDiff = dLng2 - dLng3;
                                    // Linear latitude of the edge at the point's longitude. For
                                    // example, with lat1 = 0, lat2 = 0.2, dLng2 = 0.4 and dLng3 =
                                    // 0.1, lngDiff is 0.3 and linearLat = (0.2·0.1 + 0·0.3) / 0.4
                                    // = 0.05.
                                    double linearLat = (lat2 * dLng3 + lat1 * lngDiff) / dLng2;
                                    // With both ends at or north of the equator, a point below the
                                    // chord cannot cross; in the example above, lat3 = 0.01 < 0.05
                                    // gives false.
                                    if (lat1 >= 0.0 && lat2 >= 0.0 && lat3 < linearLat) {
                                        crosses = false;
                                    } else if ((lat1 <= 0.0 && lat2 <= 0.0 && lat3 >= linearLat) || lat3 >= Math.PI / 2) {
                                        crosses = true;
                                    } else {
                                        // In the remaining cases the curved edge is compared
                                        // through tangents of latitude, weighted by the sines of
                                        // the longitude offsets.
                                        crosses = Math.tan(lat3)
                                                >= (Math.sin(dLng3) * Math.tan(lat2) + Math.sin(lngDiff) * Math.tan(lat1)) / Math.sin(dLng2);
                                    }
                                } else {
                                    crosses = false;
                                }
                                if (crosses) {
                                    crossings++;
                                }
                                // The end of this edge becomes the start of the next one.
                                lng1 = lng2;
                                lat1 = lat2;
                            }
                            // An odd count means inside: 3 crossings gives true, 2 gives false.
                            inZone = onVertex || (crossings & 1) != 0;
                        }
                    }

                    if (inZone) {
                        AppUtils.trackWithProperties("sat", "sat_map_moved_in_zone", null);
                        // The dot image shows the zone state, and originPoint is set only in this
                        // branch.
                        originDot.setImageResource(R.drawable.circle_schedule_a_trip);
                        originPoint = geo;
                    } else {
                        AppUtils.trackWithProperties("sat", "sat_map_moved_out_zone", null);
                        originDot.setImageResource(R.drawable.circle_schedule_a_trip_ooz);
                        originPoint = null;
                    }
                    // The label is stored and shown in both branches. setText also fires
                    // originTextWatcher.
                    originAddress = SATAddressesRecyclerViewAdapter.getAddressLabel(address);
                    originTextView.setText(originAddress);
                }
            }
        };
        // run the reverse geocoding task
        new ReverseGeocodeTask(listener).execute(point);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hands mapMoveListener to removeMarkerListener and turns the map gestures back on, since
        // the expanded states may have turned them off.
        mapPresenter.removeMarkerListener(mapMoveListener);
        mapPresenter.mapView.setScrollGesturesEnabled(true);
        mapPresenter.mapView.setZoomGesturesEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a pending search from firing once the views are unbound.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }

    /**
     * A single final instance, so the contains check in onViewCreated and the removal in onStop
     * refer to the same object.
     */
    public final ReadyListener mapMoveListener = () -> updateOriginFromMap();

    @Override
    public final int getLayoutResId() {
        return R.layout.bottom_sheet_schedule_trip;
    }

    @Override
    public void onResume() {
        super.onResume();

        //to monitor back button events
        originTextView.setOnEditTextImeBackListener(new ImeBackListener() {
        });

        //to monitor edittext focus changes
        originTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus is ignored; collapsing happens through showCollapsed.
                if (!hasFocus) {
                    return;
                }
                if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                    ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(false);
                }
                // Switches the sheet to the address list and hides the date pager and the schedule
                // button.
                expandedLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                addressesRecyclerView.setVisibility(View.VISIBLE);
                scheduleText.setVisibility(View.GONE);

                // The map is frozen while the user types, so camera callbacks do not overwrite the
                // typed address.
                mapPresenter.mapView.setScrollGesturesEnabled(false);
                mapPresenter.mapView.setZoomGesturesEnabled(false);

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                if (bottomSheetBehavior instanceof LockableBottomSheetBehaviour) {
                    ((LockableBottomSheetBehaviour) bottomSheetBehavior).setLocked(true);
                }
            }
        });

        //to monitor edittext text changes
        originTextView.removeTextChangedListener(originTextWatcher);
        originTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each keystroke cancels the pending search and starts a new 500 ms
                // wait.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }

                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Reads the field when the timer fires, not the CharSequence passed to
                        // onTextChanged. For example, typing "Main" quickly searches once, for
                        // "Main".
                        String searchTerm = originTextView.getText().toString();
                        // Only four or more characters start a search; "Mai" would not.
                        if (searchTerm.length() > 3) {
                            AppUtils.trackWithProperties("sat", "sat_address_typed", null);
                            GeocodeListener listener = new GeocodeListener() {
                                @Override
                                public void onAddressesFound(List<CarmenFeature> addresses) {
                                    // A null result is replaced by an empty list, so the list
                                    // clears instead of keeping old results.
                                    if (addresses != null) {
                                        addressesAdapter.addresses = addresses;
                                        addressesAdapter.notifyDataSetChanged();
                                    } else {
                                        addressesAdapter.addresses = new ArrayList<CarmenFeature>();
                                        addressesAdapter.notifyDataSetChanged();
                                    }
                                }
                            };
                            new AddressSearchTask(listener).execute(searchTerm);
                        }
                    }
                }, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        originTextView.addTextChangedListener(originTextWatcher);
    }

    /**
     * Schedule a trip for the given info
     *
     * @param item SatItem to use in ws call
     */
    public void scheduleTrip(SatItem item) {
        // The request carries the item's date, its coordinates and its radius.
        MelrivioSdkManager.Api_Mgr.createScheduledTrip(item.date, item.latlng.getLatitude(), item.latlng.getLongitude(), item.radius, new ApiCallback<VlgScheduledBooking>() {
            @Override
            public void onFailure(VlgErrorsEnum vee) {
                int errorMessage;
                switch (vee) {
                    // CODE_1212 is shown as the suspended-user message; every other code uses the
                    // message resource that comes with the enum value.
                    case CODE_1212:
                        errorMessage = R.string.TXT_BOOKING_USER_STATUS_SUSPENDED;
                        break;
                    default:
                        errorMessage = vee.getMessageResource();
                }

                final Bundle args = new Bundle();
                args.putBoolean("cancelable", true);
                args.putInt("positive_id", R.string.TXT_GENERAL_OK);
                args.putInt("message_id", errorMessage);
                args.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
                final BaseDialogFragment fragment = new BaseDialogFragment();
                fragment.setArguments(args);
                AppUtils.showDialogSafely(getActivity(), fragment, "schedule_trip_dlg");
                // On failure the sheet closes right away. The error dialog's tag is not one that
                // onDialogPositive or onDialogNegative react to.
                dismiss();
            }

            @Override
            public void onSuccess(VlgScheduledBooking trip) {
                Bundle args = new Bundle();
                // The success dialog cannot be cancelled, so it ends through OK or the trips
                // button. Its tag matches the one the DialogListener methods check, and this sheet
                // is set as its target fragment.
                args.putBoolean("cancelable", false);
                args.putInt("positive_id", R.string.TXT_GENERAL_OK);
                args.putInt("negative_id", R.string.SAT_confirmationAlert_tripsButton_title);
                args.putInt("message_id", R.string.SAT_confirmationAlert_message);
                args.putInt("title_id", R.string.SAT_confirmationAlert_title);
                final BottomSheetScheduleTripFragment sheet = BottomSheetScheduleTripFragment.this;
                final BaseDialogFragment fragment = new BaseDialogFragment();
                fragment.setArguments(args);
                if (sheet != null) {
                    fragment.setTargetFragment(sheet, 0);
                }
                AppUtils.showDialogSafely(getActivity(), fragment, "schedule_trip_success_dlg");
            }
        });
    }
}
