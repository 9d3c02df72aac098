/*
 * Hosts the map view and passes each fragment lifecycle callback on to the map. Once the map is
 * ready, it styles the map, attaches the home zone style, the overlay controller and the map
 * controller, and subscribes to the active credential to show or hide the schedule-trip button and
 * its long-press listener. The schedule-trip flow goes from a button click to fetching scheduled
 * trips, or to closing the flow when it is already active. showMarker and hideMarker toggle the
 * center pin, the pin animation listener and the controller's snapshot source. onPause releases
 * the subscriptions and listeners, and onResume registers for readiness again, so onMapReady runs
 * after each resume.
 */
package com.melrivio.carshare.map;

import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.Mapbox;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.profile.ProfileButtonFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.maps.multimap.VLGMapView;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import app.core.AppUtils;
import app.core.BaseMapView;
import app.core.CameraMoveListener;
import app.core.CameraPosition;
import app.core.GeoCoordinate;
import app.core.HomeZoneStyle;
import app.core.MapController;
import app.core.MapLongClickListener;
import app.core.MapOverlayController;
import app.core.MapReadyListener;
import app.core.ScheduledTripsCallback;

public class MapFragment extends Fragment implements MapReadyListener {

    public VLGMapView mapView;

    public ImageView markerImage;

    public ImageView markerShadow;

    public FloatingActionButton scheduleTripBtn;

    public BaseMapView map;
    /**
     * True while the pin is shown. showMarker sets it, hideMarker clears it, and
     * onScheduleTripClicked reads it to decide between fetching trips and closing the flow.
     */
    public boolean scheduledTripActive = false;
    /**
     * Replaced in every onMapReady that has schedule-a-trip enabled and disposed in onPause, so
     * only one credential listener is active while the fragment is resumed.
     */
    public Disposable credentialSubscription = null;

    public HomeZoneStyle homeZoneStyle;
    public MapOverlayController markerLayers;

    public final MapController mapController;

    /**
     * Both controllers receive this fragment, so they can call back into it. They exist from
     * construction, long before any map is attached.
     */
    public MapFragment() {
        this.markerLayers = new MapOverlayController();
        this.mapController = new MapController(this);
        this.homeZoneStyle = new HomeZoneStyle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which comes before onCreateView, so the library holds the configured
        // access token before the map view is inflated.
        Mapbox.getInstance(getActivity(), BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapbox_fragment, container, false);
        ButterKnife.bind(this, view);
        // Must follow the binding, which fills mapView. The other lifecycle methods forward to the
        // same map object in matching order.
        mapView.getMap().onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) mapView.getMap().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.getMap().onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(credentialSubscription);
        mapView.getMap().onPause();

        // Release the overlay controller's subscriptions and detach its listeners from the map
        CommonUtil.dispose(mapController.filteredVehiclesDisposable, mapController.cityDisposable,
                mapController.parkingsDisposable, mapController.citiesDisposable,
                mapController.locationUpdateDisposable, mapController.stateDisposable,
                mapController.locationAvailableDisposable, mapController.journeyDisposable,
                mapController.routeDisposable, mapController.selectionDisposable);
        // mapController.mapView stays null until attachMap has run. Listeners are only detached
        // after a map was attached.
        if (mapController.mapView != null) {
            mapController.mapView.delegate.featureListeners.remove(mapController.featureListener);
            mapController.mapView.delegate.locationListeners.remove(mapController.userLocationListener);
            // removeCameraListener shrinks the controller's list, so a copy is walked.
            for (CameraMoveListener listener : new ArrayList<>(mapController.cameraListeners)) {
                mapController.removeCameraListener(listener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.getMap().onResume();
        // Registering on every resume makes the map call onMapReady again after each pause, and
        // the guard at the top of onMapReady then rejects any call made when the fragment is not
        // resumed.
        mapView.getMap().addCallback(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.getMap().onSaveInstanceState(outState);
    }

    public void onScheduleTripClicked() {
        AppUtils.trackWithProperties("sat", "sat_opened_from_map_button", null);
        Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        // The trip callback gets the user's last known position as the starting point, not a
        // tapped map point.
        GeoCoordinate clickPoint = new GeoCoordinate(lastLocation.getLatitude(), lastLocation.getLongitude());

        // The same button opens the flow when it is inactive and closes it, by hiding the bottom
        // sheet and the pin, when it is active.
        if (!scheduledTripActive) {
            MelrivioSdkManager.Api_Mgr.getAllScheduledTrips(new ScheduledTripsCallback(this, clickPoint));
        } else {
            MainActivity.hideBottomSheet();
            hideMarker();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.getMap().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.getMap().onStop();
    }

    @Override
    public void onMapReady(BaseMapView mapView) {
        // Drops a readiness callback that arrives after the fragment was detached or paused.
        if (!isAdded() || !isResumed()) return;

        // A map seen for the first time is styled. Its settings, layers and controller are set up
        // only inside the style callback, after the style has loaded.
        if (map != mapView) {

            mapView.setStyle(BuildConfigurationUtils.getConfiguration().getMapbox().getStyle(), success -> {
                mapView.setFlagOne(false);
                mapView.setLogoEnabled(false);
                mapView.setTiltGesturesEnabled(false);
                mapView.setAttributionEnabled(false);
                mapView.setFlagFive(false);
                mapView.setFlagFour(false);

                // Resets the camera to coordinate 0,0 at zoom 0 before any controller is attached.
                mapView.moveCamera(new CameraPosition(new GeoCoordinate(0.0, 0.0), 0.0F));

                if (homeZoneStyle.map != mapView) homeZoneStyle.map = mapView;
                if (markerLayers.mapLayer != mapView) markerLayers.mapLayer = mapView;

                // Attaching after the style is set lets the controller add its layers to a styled
                // map.
                mapController.attachMap(mapView);

                if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
                    credentialSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(vlgCredentials -> {
                        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                            setScheduleTripVisible(true);
                            mapController.addMapListener(scheduleTripListener);
                            Fragment fragment = MainActivity.fragmentManager.findFragmentByTag("profile_button_fragment");
                            if (fragment instanceof ProfileButtonFragment) {
                                ((ProfileButtonFragment) fragment).refreshVisibility();
                            }
                        } else {
                            MainActivity.hideBottomSheet();
                            setScheduleTripVisible(false);
                            mapController.removeMapListener(scheduleTripListener);
                            Fragment fragment = MainActivity.fragmentManager.findFragmentByTag("profile_button_fragment");
                            if (fragment instanceof ProfileButtonFragment) {
                                ((ProfileButtonFragment) fragment).hideView();
                            }
                        }
                    });
                } else {
                    MainActivity.hideBottomSheet();
                }
            });

            // Assigned right after the setStyle call, possibly before the style callback runs, so
            // another readiness call for the same map takes the branch below.
            map = mapView;
        }
        else {
            // For a map that is already styled, the subscription is created again, because onPause
            // disposed the previous one. Here the profile button fragment is left alone, and a
            // signed-out user is shown the button hint instead.
            if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
                credentialSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(vlgCredentials -> {
                    if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                        setScheduleTripVisible(true);
                        mapController.addMapListener(scheduleTripListener);
                    } else {
                        MainActivity.hideBottomSheet();
                        setScheduleTripVisible(false);
                        mapController.removeMapListener(scheduleTripListener);
                        AppUtils.showTapTargetCircle(getActivity(), scheduleTripBtn, R.id.schedule_trip_btn, R.string.SAT_buttonHelper_title, R.string.SAT_buttonHelper_caption);
                    }
                });
            }

            if (homeZoneStyle.map != mapView) homeZoneStyle.map = mapView;
            if (markerLayers.mapLayer != mapView) markerLayers.mapLayer = mapView;

            mapController.attachMap(mapView);
        }
    }

    public void showMarker() {
        setScheduleTripVisible(false);
        scheduledTripActive = true;

        if (markerImage != null) {
            markerImage.setVisibility(View.VISIBLE);
        }

        if (markerShadow != null) {
            markerShadow.setVisibility(View.VISIBLE);
        }

        // Needs map to be set, which means onMapReady must have run first. The pin animation
        // starts when this listener is added to the dispatcher.
        this.map.dispatcher.handlers.add(markerListener);

        int colorFill = ContextCompat.getColor(getContext(), R.color.map_location_circle_fill);
        int colorStroke = ContextCompat.getColor(getContext(), R.color.map_location_circle_stroke);
        // intValue truncates the configured radius before it becomes a float. For example, 250.7
        // becomes 250.0.
        float radius = BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getRadius().intValue();

        this.mapController.snapshotEnabled = true;
        this.mapController.snapshotWidth = colorFill;
        this.mapController.snapshotHeight = colorStroke;
        this.mapController.snapshotRadius = radius;
        // This camera listener and the snapshot source are added here and removed in hideMarker,
        // in the reverse order.
        this.mapController.addCameraListener(this.mapController.snapshotCameraListener);
        this.mapController.addSnapshotSource();
    }

    public void onLocationUpdate(final GeoCoordinate location) {
        // Only a null location shows the pin. Any real coordinate leaves the view as it is.
        if (location == null) showMarker();
    }

    /**
     * Undoes showMarker and also turns rotate and tilt gestures on.
     */
    public void hideMarker() {
        scheduledTripActive = false;
        setScheduleTripVisible(true);

        this.map.setRotateGesturesEnabled(true);
        this.map.setTiltGesturesEnabled(true);

        this.map.dispatcher.handlers.remove(markerListener);

        if (markerImage != null) markerImage.setVisibility(View.GONE);
        if (markerShadow != null) markerShadow.setVisibility(View.GONE);

        this.mapController.snapshotEnabled = false;
        this.mapController.clearSnapshotSource();
        this.mapController.removeCameraListener(this.mapController.snapshotCameraListener);
    }

    /**
     * The button is visible only when four things hold: the feature is enabled, show is true, the
     * user is authenticated, and the last state is none of IN_TRIP, ON_BOOK or ON_STOP_OVER. Every
     * other combination hides it.
     */
    public void setScheduleTripVisible(boolean show) {
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
            if (show) {
                if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() &&
                        !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.IN_TRIP) &&
                        !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_BOOK) &&
                        !MelrivioSdkManager.States_Mgr.getLastStatus().equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                    scheduleTripBtn.setVisibility(View.VISIBLE);
                } else {
                    scheduleTripBtn.setVisibility(View.GONE);
                }
            } else {
                scheduleTripBtn.setVisibility(View.GONE);
            }
        } else {
            scheduleTripBtn.setVisibility(View.GONE);
        }
    }

    public void moveCameraTo(GeoCoordinate point) {
        CameraPosition position = map.getCameraPosition();

        // The target zoom is the larger of the configured selected zoom and the current zoom, so
        // the camera never zooms out here. For example, with a configured zoom of 15 and a current
        // zoom of 17, it stays at 17.
        double zoomLevel = BuildConfigurationUtils.getConfiguration().getMap().getSelectedZoom().intValue();
        float previousZoom = position.zoom;
        if (previousZoom > zoomLevel) zoomLevel = previousZoom;

        double distance = position.target.distanceTo(point);

        // A short jump gets the quick animation. A distance of 5000 gives 1000, and 12000 gives
        // 4000.
        int animationTime = distance < 10000 ? 1000 : 4000;

        CameraPosition cameraPosition = new CameraPosition(point, (float) zoomLevel);
        this.map.moveCameraWithZoom(cameraPosition, animationTime, null);
    }

    public void fitBounds(VLGLatLngBounds bounds, int topBottomPadding, int leftRightPadding) {
        double distance = map.getCameraPosition().target.distanceTo(bounds.getCenter());

        int animationTime = distance < 10000 ? 1000 : 4000;

        // The top/bottom value goes in the first and third padding positions, and the left/right
        // value goes in the second and fourth.
        this.map.setBoundsPadded(bounds, topBottomPadding, leftRightPadding, topBottomPadding, leftRightPadding, animationTime, null);
    }

    /**
     * Returns true at the first booking that starts in the future with status PENDING, ALERT or
     * CONFIRMED. A null or empty list returns false.
     */
    public final boolean hasUpcomingBookings(List<VlgScheduledBooking> bookings) {
        if (bookings != null) {
            for (VlgScheduledBooking booking : bookings) {
                if (booking.getStartDate().isAfterNow()) {
                    if ((booking.getStatus().equals(VlgScheduledBooking.StatusEnum.PENDING) ||
                            booking.getStatus().equals(VlgScheduledBooking.StatusEnum.ALERT) ||
                            booking.getStatus().equals(VlgScheduledBooking.StatusEnum.CONFIRMED))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * A long press only records an analytics event. The credential subscription adds this listener
     * for signed-in users and removes it otherwise.
     */
    public final MapLongClickListener scheduleTripListener = point -> AppUtils.trackWithProperties("sat", "sat_opened_from_long_press", null);

    /**
     * Lifts the pin while the camera moves and drops it back when the camera stops, with an
     * overshoot over 250 ms each way.
     */
    public final CameraMoveListener markerListener = new CameraMoveListener() {
        @Override
        public void onCameraIdle() {
            if (markerImage != null) {
                markerImage.animate()
                        .translationY(0.0F)
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(250L)
                        .start();
            }
        }

        @Override
        public void onCameraMoveStarted() {
            // Lifts the pin by 50 pixels only when the snapshot is active and the pin is at rest,
            // so a move that starts while the pin is already raised does not start the animation
            // again.
            if (mapController.snapshotEnabled && markerImage != null && markerImage.getTranslationY() == 0.0F) {
                markerImage.animate()
                        .translationY(-50.0F)
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(250L)
                        .start();
            }
        }

        @Override
        public void onCameraMove() {

        }
    };

}
