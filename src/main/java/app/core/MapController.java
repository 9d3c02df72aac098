/*
 * Drives a map screen from SDK streams. attachMap binds the map view and activity views,
 * subscribes to journey updates and to the city status store, and on first attach picks an initial
 * city. Each status entry either shows an overview of all cities or opens one city, which
 * subscribes to state, location, filtered-vehicle, selection, route and parking updates. Those
 * subscriptions redraw marker layers, home zones and the route, and move the camera through
 * recenterForState, recenterOnJourney, fitJourneyAndUser and updateCenterButton, which share
 * userPosition, cityBounds, currentState and followingUser. attachMap must run before anything
 * that touches mapView, locateButton or touchCatchView, since it assigns them.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.profile.ProfileButtonFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCityService;
import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;

import com.mapbox.api.directions.v5.models.DirectionsResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class MapController {

    /**
     * Id the map delegate returned for the current snapshot circle; null or empty means none is
     * drawn, and clearSnapshotSource checks this before removing anything.
     */
    public String snapshotSourceId;
    public int snapshotWidth;
    public int snapshotHeight;
    /**
     * Assigned from outside; when non-null, userLocationListener casts it to
     * BottomSheetScheduleTripFragment, so any other implementer would fail that cast on a map
     * click.
     */
    public SheetCallback sheetListener;
    /**
     * The seven subscriptions from stateDisposable to parkingsDisposable belong to the open city
     * and are disposed together whenever the city changes or the overview is shown, then
     * re-created for the new city.
     */
    public Disposable stateDisposable;
    public Disposable locationUpdateDisposable;
    public Disposable locationAvailableDisposable;
    public Disposable filteredVehiclesDisposable;
    public Disposable selectionDisposable;
    public Disposable routeDisposable;
    public Disposable parkingsDisposable;
    /**
     * journeyDisposable and cityDisposable are created in attachMap and are not in the per-city
     * dispose calls; citiesDisposable lives only while the overview is shown, and
     * vehicleMarkersDisposable is replaced on every filtered-vehicle update.
     */
    public Disposable journeyDisposable;
    public Disposable citiesDisposable;
    public Disposable cityDisposable;
    public Disposable vehicleMarkersDisposable;
    public BaseMapView mapView;
    /**
     * Last state from the states manager, assigned when a city opens and on every state update;
     * the tap handler, marker builders, showParkings and recenterForState all branch on it.
     */
    public StatesMgr.StateEnum currentState;
    /**
     * Seeded in attachMap; the location consumer mutates its latitude and longitude in place,
     * creating it only if it is null.
     */
    public GeoCoordinate userPosition;
    public boolean locationAvailable;
    public FloatingActionButton locateButton;
    public View trunkUnlockButton;
    public View trunkUnlockProgress;
    public View touchCatchView;
    /**
     * Each of these lists mirrors a listener list in mapView.dispatcher; add methods check the
     * mirror to avoid double registration, and remove methods return early when the mirror is
     * empty.
     */
    public final List<CameraMoveListener> cameraListeners = new ArrayList<>();
    public final List<MapLongClickListener> mapListeners = new ArrayList<>();
    public final List<ReadyListener> readyListeners = new ArrayList<>();
    /**
     * Receives taps on map features; pickTopFeature chooses the top one, its type property picks
     * the action, and every tap, handled or not, ends by collapsing the profile button.
     */
    public final FeatureListener featureListener = new FeatureListener() {
        @Override
        public void onFeaturesClick(List<MapFeature> features) {
            MapFeature feature = pickTopFeature(features);
            switch (feature.properties.get("type").toString()) {
                case "PARKING":
                    ActionHub.INSTANCE.selectParking(feature.id);
                    break;
                case "FREE_VEHICLE":
                    // While a booking, trip or stop-over is under way, tapping a free vehicle
                    // clears the selection instead of selecting it.
                    if (currentState.equals(StatesMgr.StateEnum.ON_BOOK) ||
                            currentState.equals(StatesMgr.StateEnum.IN_TRIP) ||
                            currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                        ActionHub.INSTANCE.setSelection(null, null);
                    } else {
                        ActionHub.INSTANCE.selectVehicle(feature.id);
                    }
                    break;
                case "CITY":
                    // A city tap publishes the city id to StatusStore, which reaches cityConsumer
                    // in attachMap and opens that city.
                    StatusStore.INSTANCE.setValue(feature.id);
                    break;
                case "JOURNEY_VEHICLE":
                    ActionHub.INSTANCE.setSelection(null, null);
                    break;

                default:
                    break;
            }
            collapseProfileButton(MapController.this);
        }
    };
    /**
     * Bounds of the open city, or null while no city is open; they clamp the camera and decide
     * whether the user position counts as inside the city.
     */
    public VLGLatLngBounds cityBounds = null;
    /**
     * True until a city opens; onCameraAnimationFinished re-enables gestures only when false, and
     * the first city opened after no city also flies the camera to its centre.
     */
    public boolean noCity = true;
    /**
     * Limits the initial camera placement and city choice in attachMap to the first attach of this
     * controller.
     */
    public boolean firstAttach = true;
    /**
     * Only while true does the camera listener set in cityConsumer run its zoom-out check; it is
     * cleared once that check fires.
     */
    public boolean zoomCheckPending = false;
    /**
     * Follow mode for the camera; every location fix passes it to recenterForState, and the locate
     * and camera listeners switch it on and off.
     */
    public boolean followingUser = false;
    /**
     * When false, addSnapshotSource does nothing, so the camera listeners can only clear an
     * existing circle.
     */
    public boolean snapshotEnabled = false;
    public float snapshotRadius = 50.0F;
    /**
     * Removes the snapshot circle when a camera move starts and redraws it at the new camera
     * centre on each move step.
     */
    public final CameraMoveListener snapshotCameraListener = new CameraMoveListener() {
        @Override
        public void onCameraMove() {
            addSnapshotSource();
        }

        @Override
        public void onCameraMoveStarted() {
            clearSnapshotSource();
        }

        @Override
        public void onCameraIdle() {
        }
    };
    /**
     * Added on every state update; any camera move that starts ends follow mode, collapses the
     * profile button and shows the locate button, and each move step redraws the snapshot circle.
     */
    public final CameraMoveListener recenterCameraListener = new CameraMoveListener() {
        @Override
        public void onCameraMove() {
            addSnapshotSource();
        }

        @Override
        public void onCameraMoveStarted() {
            updateCenterButton(false);
            collapseProfileButton(MapController.this);
            locateButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCameraIdle() {

        }
    };
    /**
     * Registered on the delegate's location listeners; on a click it collapses an expanded
     * schedule sheet, or otherwise re-enables zoom and scroll on that sheet's map, then clears the
     * selection.
     */
    public final CameraListener userLocationListener = new CameraListener() {
        @Override
        public void onClick(GeoCoordinate geoCoordinate) {
            if (sheetListener != null) {
                final BottomSheetScheduleTripFragment bottomSheetScheduleTripFragment = (BottomSheetScheduleTripFragment) sheetListener;
                // 3: expanded sheet
                if (bottomSheetScheduleTripFragment.bottomSheetBehavior.getState() == 3) {
                    bottomSheetScheduleTripFragment.showCollapsed();
                } else {
                    bottomSheetScheduleTripFragment.mapPresenter.mapView.setZoomGesturesEnabled(true);
                    bottomSheetScheduleTripFragment.mapPresenter.mapView.setScrollGesturesEnabled(true);
                }
            }
            ActionHub.INSTANCE.setSelection(null, null);
            collapseProfileButton(MapController.this);
        }
    };
    public HomeZoneArea homeZoneArea = new HomeZoneArea();
    public List<VlgVehicle> filteredVehicles = new ArrayList<>();
    /**
     * Default locate-button action: follows and moves to the user when the position is inside the
     * open city, and logs a ui_action event either way.
     */
    public View.OnClickListener locateClickListener = view -> {
        updateCenterButton(true);
        AppUtils.trackWithProperties("ui_action", "center_user", null);
    };
    public final MapFragment mapFragment;

    /**
     * Stores the fragment only; the map and views are bound later by attachMap.
     */
    public MapController(final MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static View getTrunkUnlockProgress(final MapController mapController) {
        return mapController.trunkUnlockProgress;
    }

    public static GeoCoordinate getUserPosition(final MapController mapController) {
        return mapController.userPosition;
    }

    /**
     * Frames the trip. Inside the zone it zooms to the user at the configured in-trip zoom and
     * turns follow mode on; outside it fits the user together with the home-zone ring nearest to
     * them. Both paths hide the locate button and rebind it to call this method again. Without a
     * journey vehicle it returns with nothing changed.
     */
    public final void recenterOnJourney() {
        final VlgVehicle journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
        if (journeyVehicle == null) {
            return;
        }
        if (MelrivioSdkManager.Journey_Mgr.getJourney().isInZone()) {
            final CameraPosition current = mapView.getCameraPosition();
            // The configured zoom is truncated to an int first, so 15.7 becomes 15.
            final double zoom = BuildConfigurationUtils.getConfiguration().getMap().getInTripZoom().intValue();
            int duration;
            // Short hops animate in 1000 ms and long ones in 4000 ms; a distanceTo result of 5000
            // gives 1000 ms, one of 20000 gives 4000 ms.
            if (current.target.distanceTo(userPosition) < 10000.0) {
                duration = 1000;
            } else {
                duration = 4000;
            }
            final CameraPosition cameraPosition = new CameraPosition(userPosition, (float) zoom);
            mapView.moveCameraWithZoom(cameraPosition, duration, null);
            followingUser = true;
        } else {
            // The fit always includes the user position; the nearest ring is added only when the
            // vehicle's service has a home zone whose coordinates parse.
            final List<GeoCoordinate> list = new ArrayList<>();
            list.add(userPosition);
            final VlgHomeZone homezoneFromServiceId = MelrivioSdkManager.HomeZones_Mgr.getHomezoneFromServiceId(journeyVehicle.getServiceId());
            HomeZoneArea area;
            // A parse failure is logged and treated as no home zone, so the fit then covers just
            // the user point.
            try {
                area = homezoneFromServiceId != null ? HomeZoneArea.parse(homezoneFromServiceId.getCoordinates()) : null;
            } catch (JSONException e) {
                e.printStackTrace();
                area = null;
            }
            if (area != null) {
                final GeoCoordinate position = this.userPosition;
                List<GeoCoordinate> nearestRing = null;
                if (area.polygons != null && !area.polygons.isEmpty()) {
                    // -1 marks that no ring has been measured yet, since real distances are never
                    // negative.
                    double nearestDistance = -1.0;
                    // picks the home zone ring whose closest edge is nearest to the user
                    for (final List<GeoCoordinate> ring : area.polygons) {
                        Double ringDistance;
                        // A null ring, or any ring while the user position is null, gets no
                        // distance and cannot be chosen as nearest.
                        if (position != null && ring != null) {
                            int index = 0;
                            double minDistance = -1.0;
                            // Walks every edge and wraps the last vertex back to index 0, so a
                            // ring of n vertices yields n edges including the closing one.
                            while (index < ring.size()) {
                                final GeoCoordinate vertex = ring.get(index);
                                index++;
                                int nextIndex;
                                if (index >= ring.size()) {
                                    nextIndex = 0;
                                } else {
                                    nextIndex = index;
                                }
                                final LatLng point = new LatLng(position.latitude, position.longitude);
                                final LatLng start = new LatLng(vertex.latitude, vertex.longitude);
                                final LatLng end = new LatLng(ring.get(nextIndex).latitude, ring.get(nextIndex).longitude);
                                double distance;
                                // A zero-length edge is measured as the distance to its single
                                // point, which also keeps the division below from having a zero
                                // denominator.
                                if (start.equals(end)) {
                                    distance = GeoUtils.computeDistance(end, point);
                                } else {
                                    final double pointLat = Math.toRadians(point.latitude);
                                    final double pointLng = Math.toRadians(point.longitude);
                                    final double startLat = Math.toRadians(start.latitude);
                                    final double startLng = Math.toRadians(start.longitude);
                                    final double endLat = Math.toRadians(end.latitude);
                                    final double endLng = Math.toRadians(end.longitude);
                                    final double deltaLat = endLat - startLat;
                                    final double deltaLng = endLng - startLng;
                                    // Projection factor of the user onto the edge in radian
                                    // lat/lng space, 0 at start and 1 at end. For an edge from
                                    // (0,0) to (0,2) degrees and a user at (1,1), the numerator is
                                    // 1*2 + 1*0 = 2 and the denominator 4, giving 0.5.
                                    final double projection = ((pointLng - startLng) * deltaLng + (pointLat - startLat) * deltaLat)
                                            / (deltaLng * deltaLng + deltaLat * deltaLat);
                                    // Factors at or below 0 measure to the start and at or above 1
                                    // to the end; between them the point's offset from start and
                                    // the scaled edge offset are passed to computeDistance.
                                    if (projection <= 0.0) {
                                        distance = GeoUtils.computeDistance(point, start);
                                    } else if (projection >= 1.0) {
                                        distance = GeoUtils.computeDistance(point, end);
                                    } else {
                                        distance = GeoUtils.computeDistance(new LatLng(point.latitude - start.latitude, point.longitude - start.longitude),
                                                new LatLng((end.latitude - start.latitude) * projection, (end.longitude - start.longitude) * projection));
                                    }
                                }
                                if (minDistance == -1.0 || distance < minDistance) {
                                    minDistance = distance;
                                }
                            }
                            ringDistance = minDistance;
                        } else {
                            ringDistance = null;
                        }
                        // Keeps the ring with the smallest edge distance; on a tie the earlier
                        // ring stays.
                        if (ringDistance != null && (nearestDistance == -1.0 || ringDistance < nearestDistance)) {
                            nearestDistance = ringDistance;
                            nearestRing = ring;
                        }
                    }
                }
                if (nearestRing != null) {
                    list.addAll(nearestRing);
                }
            }
            // Pads 200 on both sides given; with no ring found the bounds are built from the user
            // point alone.
            this.mapFragment.fitBounds(VLGLatLngBounds.from(list), 200, 200);
        }
        this.locateButton.setVisibility(View.GONE);
        this.locateButton.setOnClickListener(l -> this.recenterOnJourney());
    }

    /**
     * Replaces any earlier snapshot circle with one centred on the camera target, radius
     * snapshotRadius in metres (50 unless changed), and keeps the delegate's id so the next call
     * or clearSnapshotSource can remove it.
     */
    public final void addSnapshotSource() {
        if (snapshotEnabled) {
            clearSnapshotSource();
            final SnapshotRequest request = new SnapshotRequest();
            request.center = this.mapView.getCameraPosition().target;
            request.fillColor = this.snapshotWidth;
            request.strokeColor = this.snapshotHeight;
            request.radiusMeters = this.snapshotRadius;
            request.id = this.mapView.delegate.addCircle(request);
            this.snapshotSourceId = request.id;
        }
    }

    /**
     * Fits the journey vehicle and, when inside the open city, the user. The bottom padding grows
     * with screen height: at 2000 px high it is 2000 / 4 + 200 = 700 px, against 200 on the other
     * given side. Hides the locate button and rebinds it to repeat this fit.
     */
    public final void fitJourneyAndUser() {
        final List<GeoCoordinate> list = new ArrayList<>();
        final VlgVehicle journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
        if (journeyVehicle != null) {
            list.add(new GeoCoordinate(journeyVehicle.getLat().doubleValue(), journeyVehicle.getLon().doubleValue()));
        }
        // The user is left out when outside the city bounds, so the fit stays around the vehicle.
        if (this.userPosition != null && this.cityBounds.contains(this.userPosition)) {
            list.add(this.userPosition);
        }
        this.locateButton.setVisibility(View.GONE);
        this.locateButton.setOnClickListener(l -> this.fitJourneyAndUser());
        this.mapFragment.fitBounds(VLGLatLngBounds.from(list), 200, this.mapFragment.getResources().getDisplayMetrics().heightPixels / 4 + 200);
    }

    /**
     * Unregisters from the dispatcher and the mirror together; a null listener or an empty mirror
     * makes this a no-op.
     */
    public void removeCameraListener(final CameraMoveListener cameraListener) {
        if (cameraListener == null || this.cameraListeners.size() <= 0) {
            return;
        }
        this.mapView.dispatcher.handlers.remove(cameraListener);
        this.cameraListeners.remove(cameraListener);
    }

    /**
     * Same pairing as removeCameraListener, for long-click listeners.
     */
    public void removeMapListener(final MapLongClickListener listener2) {
        if (listener2 == null || this.mapListeners.size() <= 0) {
            return;
        }
        this.mapView.dispatcher.listeners.remove(listener2);
        this.mapListeners.remove(listener2);
    }

    /**
     * Publishes the first city whose bounds around its centre and radius contain the last
     * location. Without a location or with no cities nothing happens, and a location outside every
     * city leaves the status unchanged; attachMap runs this as a delayed retry.
     */
    public void checkCityForUserLocation() {
        final List<VlgCity> cities = MelrivioSdkManager.Cities_Mgr.getCities();
        if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable() && !cities.isEmpty()) {
            final Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            final GeoCoordinate geoCoordinate = new GeoCoordinate(lastLocation.getLatitude(), lastLocation.getLongitude());
            for (final VlgCity vlgCity : cities) {
                if (AppUtils.boundsAround(new GeoCoordinate(vlgCity.getPosition().getLat().doubleValue(), vlgCity.getPosition().getLon().doubleValue()), vlgCity.getRadius().intValue()).contains(geoCoordinate)) {
                    StatusStore.INSTANCE.setValue(vlgCity.getId());
                    break;
                }
            }
        }
    }

    /**
     * Reapplies the state-based recentering with the current follow flag.
     */
    public final void refreshRecenter() {
        this.recenterForState(followingUser);
    }

    /**
     * Looks up the profile button fragment by tag; if it is missing or of another type nothing
     * happens.
     */
    public static void collapseProfileButton(final MapController mapController) {
        final Fragment fragmentByTag = mapController.mapFragment.getFragmentManager().findFragmentByTag("profile_button_fragment");
        if (fragmentByTag instanceof ProfileButtonFragment) {
            ((ProfileButtonFragment) fragmentByTag).onCollapseButtonClick();
        }
    }

    /**
     * With a known, available position inside the open city, true starts following, hides the
     * button and moves the camera to the user, while false stops following and shows the button.
     * Any other case hides the button and stops following, including while cityBounds is null.
     */
    public final void updateCenterButton(final boolean b) {
        if (this.userPosition != null && locationAvailable && cityBounds != null && cityBounds.contains(userPosition)) {
            if (b) {
                locateButton.setVisibility(View.GONE);
                followingUser = true;
                mapFragment.moveCameraTo(userPosition);
            } else {
                this.followingUser = false;
                this.locateButton.setVisibility(View.VISIBLE);
            }
        } else {
            locateButton.setVisibility(View.GONE);
            followingUser = false;
        }
    }

    /**
     * Removes the circle's feature and its lookup entry, then nulls the id so a second call does
     * nothing.
     */
    public final void clearSnapshotSource() {
        if (!TextUtils.isEmpty(this.snapshotSourceId)) {
            final String sourceId = this.snapshotSourceId;
            final SourceRegistry layerManager = this.mapView.delegate;
            layerManager.removeFeature(sourceId);
            layerManager.lookup.remove(sourceId);
            this.snapshotSourceId = null;
        }
    }

    /**
     * Binds this controller to a map view and the activity's views, then subscribes to journey
     * updates and to the city status. Must run before the listeners and recenter methods, which
     * use the views looked up here.
     */
    public void attachMap(final BaseMapView mapView) {
        this.mapView = mapView;
        mapView.delegate.locationListeners.add(this.userLocationListener);
        mapView.delegate.featureListeners.add(this.featureListener);
        // Seeds userPosition from the last known location even when location is marked
        // unavailable; later fixes overwrite its fields.
        this.userPosition = new GeoCoordinate(MelrivioSdkManager.Locator_Mgr.getLastLocation().getLatitude(), MelrivioSdkManager.Locator_Mgr.getLastLocation().getLongitude());
        this.locationAvailable = MelrivioSdkManager.Locator_Mgr.isLocationAvailable();
        this.locateButton = this.mapFragment.getActivity().findViewById(R.id.map_nav);
        this.locateButton.setOnClickListener(this.locateClickListener);
        final View trunkUnlockButton = this.mapFragment.getActivity().findViewById(R.id.map_trunk_unlock);
        this.trunkUnlockButton = trunkUnlockButton;
        this.trunkUnlockProgress = this.mapFragment.getActivity().findViewById(R.id.map_trunk_unlock_progress);
        // Sends the in-trip unlock for the current journey with coordinates only when location is
        // available, nulls otherwise, and shows the progress view right away.
        trunkUnlockButton.setOnClickListener(view -> {
            Double latitude = null;
            Double longitude = null;
            final boolean locationAvailable = MelrivioSdkManager.Locator_Mgr.isLocationAvailable();
            if (locationAvailable) {
                latitude = MelrivioSdkManager.Locator_Mgr.getLastLocation().getLatitude();
            }
            if (locationAvailable) {
                longitude = MelrivioSdkManager.Locator_Mgr.getLastLocation().getLongitude();
            }
            MelrivioSdkManager.Api_Mgr.unlockWhileInTrip(MelrivioSdkManager.Journey_Mgr.getJourney().getId(), latitude, longitude, new ApiErrorCallback(MapController.this));
            trunkUnlockProgress.setVisibility(View.VISIBLE);
        });
        this.touchCatchView = this.mapFragment.getActivity().findViewById(R.id.touch_catch_view);
        this.touchCatchView.setVisibility(View.GONE);
        // On each journey update that has a vehicle, opens the vehicle's city and redraws its
        // marker as selected in the journey layer. The trunk button shows only when the feature
        // flag is on and the journey is in trip, and an in-trip state recenters on the journey.
        this.journeyDisposable = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(vlgJourney -> {
            if (!vlgJourney.isEmpty() && MelrivioSdkManager.Journey_Mgr.getJourneyVehicle() != null) {
                StatusStore.INSTANCE.setValue(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getCityId());
                final VlgVehicle journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
                final MapMarker marker = AppUtils.createVehicleMarker(mapView.view.getContext(), journeyVehicle);
                marker.selected = true;
                this.mapFragment.markerLayers.addOverlayItems(MarkerType.JOURNEY_VEHICLE.name(), LayerType.SYMBOL, Arrays.asList(new MapItem[]{marker}));
            }
            this.trunkUnlockButton.setVisibility((BuildConfigurationUtils.getConfiguration().getFeatures().getUnlockWhileInTripEnabled() && vlgJourney.isInTrip()) ? View.VISIBLE : View.GONE);
            if (this.currentState == StatesMgr.StateEnum.IN_TRIP) {
                this.recenterOnJourney();
            }
            return;
        });
        // Handles each distinct status entry. A flagged entry means no city: it shows the overview
        // of all cities and tears down the open city. Otherwise it opens the city whose id is the
        // entry label; an id the cities manager does not know is ignored.
        final Consumer<StatusStore.StatusEntry> cityConsumer = entry -> {
            if (entry.flag) {
                // Lifts the camera bounds and locks scroll and zoom while the overview is shown.
                this.mapView.setBounds(null);
                this.mapView.setScrollGesturesEnabled(false);
                this.mapView.setZoomGesturesEnabled(false);
                this.mapView.showCityOverview();
                // Redraws one marker per city on every cities update. With one city the camera
                // jumps to it, with several it fits them all behind the touch-catch view with
                // gestures locked, and with none it stops after publishing an empty layer.
                this.citiesDisposable = MelrivioSdkManager.Cities_Mgr.listenAvailableCities(cities -> {
                    final BaseMapView cityLayer = this.mapFragment.markerLayers.mapLayer;
                    final String sourceId = MarkerType.CITY.name();
                    final LayerType layerType = LayerType.SYMBOL;
                    final ArrayList cityMarkers = new ArrayList<>(VehicleStream.of(cities).map((StreamFunction<VlgCity, MapMarker>) MapOverlayController::createCityMarker).toList());
                    cityLayer.delegate.addFeatureLayer(sourceId, layerType, cityMarkers);
                    if (cities.isEmpty()) {
                        return;
                    }
                    if (cities.size() == 1) {
                        final GeoCoordinate cityPosition = new GeoCoordinate(cities.get(0).getPosition().getLat().doubleValue(),
                                cities.get(0).getPosition().getLon().doubleValue());
                        this.mapView.moveCameraToPoint(cityPosition);
                        return;
                    }
                    final List<GeoCoordinate> cityPositions = new ArrayList<>();
                    for (final VlgCity city : cities) {
                        cityPositions.add(new GeoCoordinate(city.getPosition().getLat().doubleValue(),
                                city.getPosition().getLon().doubleValue()));
                    }
                    final VLGLatLngBounds bounds = VLGLatLngBounds.from(cityPositions);
                    this.touchCatchView.setVisibility(View.VISIBLE);
                    this.mapView.setScrollGesturesEnabled(false);
                    this.mapView.setZoomGesturesEnabled(false);
                    this.mapView.setBoundsPadded(bounds, 200, 400, 200, 200, 1500, new CitiesCameraCallback(this));
                });
                // Tears down the per-city subscriptions, then clears bounds, markers, user dot,
                // home zones, route and selection so nothing from the old city stays visible.
                CommonUtil.dispose(this.stateDisposable, this.locationUpdateDisposable, this.locationAvailableDisposable, this.filteredVehiclesDisposable, this.selectionDisposable, this.routeDisposable, this.parkingsDisposable);
                // -1 is the stored last-city value for none; attachMap reads last_city_id with the
                // same default.
                AppUtils.saveLastCityId("-1");
                this.cityBounds = null;
                this.mapFragment.markerLayers.clearMarkers(MarkerType.PARKING);
                this.mapFragment.markerLayers.clearMarkers(MarkerType.FREE_VEHICLE);
                this.mapFragment.markerLayers.clearMarkers(MarkerType.JOURNEY_VEHICLE);
                this.mapFragment.markerLayers.showUserPosition((GeoCoordinate) null);
                this.updateCenterButton(false);
                this.mapFragment.homeZoneStyle.setHomeZonesVisible(false);
                this.mapFragment.homeZoneStyle.setRouteVisible(false);
                ActionHub.INSTANCE.setSelection(null, null);
                MelrivioSdkManager.Scheduler_Mgr.setMapStatus("-1", true);
                this.noCity = true;

            } else {
                final String label = entry.label;
                final VlgCity cityFromId = MelrivioSdkManager.Cities_Mgr.getCityFromId(label);
                if (cityFromId != null) {
                    // Disposing first means a switch from one city to another never leaves the
                    // previous city's subscriptions running.
                    CommonUtil.dispose(this.stateDisposable, this.locationUpdateDisposable, this.locationAvailableDisposable, this.filteredVehiclesDisposable, this.selectionDisposable, this.routeDisposable, this.parkingsDisposable);
                    // Bounds come from the city centre and radius; they also clamp the camera to
                    // the city.
                    this.cityBounds = AppUtils.boundsAround(new GeoCoordinate(cityFromId.getPosition().getLat().doubleValue(), cityFromId.getPosition().getLon().doubleValue()), cityFromId.getRadius().intValue());
                    this.mapView.setBounds(this.cityBounds);
                    this.mapView.setScrollGesturesEnabled(true);
                    this.mapView.setZoomGesturesEnabled(true);
                    this.mapView.hideCityOverview();
                    this.currentState = MelrivioSdkManager.States_Mgr.getLastStatus();
                    // Only when arriving from no city, and not during a trip or stop-over, does
                    // the camera fly to the city centre at the city zoom and start following.
                    if (this.noCity) {
                        final StatesMgr.StateEnum lastState = this.currentState;
                        if (lastState != StatesMgr.StateEnum.IN_TRIP && lastState != StatesMgr.StateEnum.ON_STOP_OVER) {
                            this.updateCenterButton(true);
                            this.moveCamera(new CameraPosition(new GeoCoordinate(cityFromId.getPosition().getLat().doubleValue(), cityFromId.getPosition().getLon().doubleValue()), cityFromId.getZoomLevel().intValue()));
                        }
                    }
                    // Runs on each state change. IN_TRIP hides both vehicle layers and recenters
                    // on the journey; ON_STOP_OVER shows the journey vehicle and fits it with the
                    // user; ON_BOOK shows both layers. From another state to GUEST or CONNECTED
                    // shows free vehicles, and leaving a booking or trip restores free vehicles
                    // and follow mode. Parkings are redrawn after every branch because their
                    // badges depend on the state.
                    this.stateDisposable = MelrivioSdkManager.States_Mgr.listenStateUpdate(state -> {
                        // addCameraListener ignores duplicates, so calling it on every update
                        // registers the listener once.
                        this.addCameraListener(this.recenterCameraListener);
                        this.locateButton.setOnClickListener(this.locateClickListener);
                        StatesMgr.StateEnum previousState = this.currentState;
                        this.currentState = state;
                        if (state.equals(StatesMgr.StateEnum.IN_TRIP)) {
                            this.mapFragment.markerLayers.hideMarkers(MarkerType.FREE_VEHICLE);
                            this.mapFragment.markerLayers.hideMarkers(MarkerType.JOURNEY_VEHICLE);
                            // Lifts the city bounds so the journey camera moves that follow are
                            // not clamped to the city.
                            this.mapView.setBounds(null);
                            this.recenterOnJourney();
                            this.updateLocateButton(CameraMode.RECENTER);
                        } else if (state.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            this.mapFragment.markerLayers.hideMarkers(MarkerType.FREE_VEHICLE);
                            this.mapFragment.markerLayers.showMarkers(MarkerType.JOURNEY_VEHICLE);
                            final VlgVehicle journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
                            final MapMarker marker = AppUtils.createVehicleMarker(this.mapView.view.getContext(), journeyVehicle);
                            marker.selected = true;
                            this.mapFragment.markerLayers.addOverlayItems(MarkerType.JOURNEY_VEHICLE.name(), LayerType.SYMBOL, Arrays.asList(new MapItem[]{marker}));
                            this.mapView.setBounds(null);
                            this.fitJourneyAndUser();
                            this.updateLocateButton(CameraMode.RECENTER);
                        } else if (state.equals(StatesMgr.StateEnum.ON_BOOK)) {
                            final VlgVehicle journeyVehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();
                            final MapMarker marker = AppUtils.createVehicleMarker(this.mapView.view.getContext(), journeyVehicle);
                            marker.selected = true;
                            this.mapFragment.markerLayers.addOverlayItems(MarkerType.JOURNEY_VEHICLE.name(), LayerType.SYMBOL, Arrays.asList(new MapItem[]{marker}));
                            this.mapFragment.markerLayers.showMarkers(MarkerType.JOURNEY_VEHICLE);
                            this.mapFragment.markerLayers.showMarkers(MarkerType.FREE_VEHICLE);
                            this.updateLocateButton(CameraMode.LOCATE_ME);
                        } else if (!previousState.equals(StatesMgr.StateEnum.ON_BOOK) && !previousState.equals(StatesMgr.StateEnum.IN_TRIP) && !previousState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            if (state.equals(StatesMgr.StateEnum.GUEST) || state.equals(StatesMgr.StateEnum.CONNECTED)) {
                                this.mapFragment.markerLayers.showMarkers(MarkerType.FREE_VEHICLE);
                                this.mapFragment.markerLayers.hideMarkers(MarkerType.JOURNEY_VEHICLE);
                            }
                        } else {
                            this.mapFragment.markerLayers.hideMarkers(MarkerType.JOURNEY_VEHICLE);
                            this.mapFragment.markerLayers.showMarkers(MarkerType.FREE_VEHICLE);
                            this.updateCenterButton(true);
                            this.updateLocateButton(CameraMode.LOCATE_ME);
                        }
                        this.showParkings(cityFromId);
                        return;
                    });
                    this.locationAvailableDisposable = MelrivioSdkManager.Locator_Mgr.listenLocationAvailable(new LocationUpdateConsumer(this));
                    // Without location the user dot is removed; with it the shared position is
                    // updated in place, drawn, and the camera recentered for the current state.
                    this.locationUpdateDisposable = MelrivioSdkManager.Locator_Mgr.listenLocationUpdate(location -> {
                        if (!MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                            this.mapFragment.markerLayers.showUserPosition((GeoCoordinate) null);
                        } else {
                            if (this.userPosition == null) {
                                this.userPosition = new GeoCoordinate();
                            }
                            this.userPosition.latitude = location.getLatitude();
                            this.userPosition.longitude = location.getLongitude();
                            this.mapFragment.markerLayers.showUserPosition(this.userPosition);
                            this.recenterForState(this.followingUser);
                        }
                    });
                    // Always stores the list, but during a trip or stop-over does nothing more.
                    // Otherwise a selected vehicle missing from the list is deselected, an empty
                    // list clears the free-vehicle layer, and a non-empty one is turned into
                    // markers on a computation thread and drawn on the main thread.
                    this.filteredVehiclesDisposable = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(list -> {
                        this.filteredVehicles = list;
                        if (!this.currentState.equals(StatesMgr.StateEnum.IN_TRIP) && !this.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                            final ActionHub.Selection selection = ActionHub.INSTANCE.selection;
                            // found starts true when the selection is not a vehicle, so only a
                            // vehicle selection can be cleared here.
                            boolean found = !selection.isVehicle();
                            for (final VlgVehicle vehicle : list) {
                                if (selection.isVehicle() && vehicle.getId().contentEquals(selection.id)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                ActionHub.INSTANCE.setSelection(null, null);
                            }
                            if (list.isEmpty()) {
                                CommonUtil.dispose(this.vehicleMarkersDisposable);
                                this.mapFragment.markerLayers.addOverlayItems(MarkerType.FREE_VEHICLE.name(), LayerType.SYMBOL, new ArrayList<>());
                                return;
                            }
                            final ActionHub.Selection currentSelection = ActionHub.INSTANCE.selection;
                            final boolean parkingEnabled = BuildConfigurationUtils.getConfiguration().getFeatures().getParkingEnabled();
                            // Cancels any marker build still running, so an older list cannot
                            // finish after and overwrite a newer one.
                            final Disposable previousMarkers = this.vehicleMarkersDisposable;
                            if (previousMarkers != null) {
                                previousMarkers.dispose();
                                this.vehicleMarkersDisposable = null;
                            }
                            // Builds from a copy of the list; with parkings enabled, vehicles the
                            // parkings manager lists as inside a parking get no free-vehicle
                            // marker.
                            this.vehicleMarkersDisposable = Observable.fromIterable(new ArrayList<>(list)).filter((Predicate<VlgVehicle>) vlgVehicle -> {
                                return !parkingEnabled || !MelrivioSdkManager.Parkings_Mgr.containsVehicle(vlgVehicle.getId());
                            }).map((Function<VlgVehicle, MapMarker>) vlgVehicle -> {
                                // 车辆marker
                                final MapMarker vehicleMarker = AppUtils.createVehicleMarker(this.mapView.view.getContext(), vlgVehicle);
                                // Uses the selection read before the build started, so a selection
                                // change during the build is not reflected until the next list.
                                vehicleMarker.selected = currentSelection.isVehicle() && vlgVehicle.getId().contentEquals(currentSelection.id);
                                return vehicleMarker;
                            }).toList().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(markers -> this.mapFragment.markerLayers.addOverlayItems(MarkerType.FREE_VEHICLE.name(), LayerType.SYMBOL, new ArrayList(markers)), Functions.ERROR_CONSUMER);
                            return;
                        }
                    });
                    // No selection: outside trips home zones show only for single-service cities
                    // and the route hides, in trips home zones show, and all features are
                    // deselected. Parking: its source is updated. Vehicle: home zones and route
                    // show; during a trip or stop-over it returns there, otherwise it loads the
                    // vehicle's home zone unless booked, highlights the vehicle and moves the
                    // camera to it. Cases that do not return early end with
                    // updateCenterButton(false).
                    this.selectionDisposable = ActionHub.INSTANCE.listen(selection -> {
                        if (selection.isNone()) {
                            if (!this.currentState.equals(StatesMgr.StateEnum.IN_TRIP) && !this.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                                this.mapFragment.homeZoneStyle.setHomeZonesVisible(cityFromId.getServices() != null && cityFromId.getServices().size() == 1);
                                this.mapFragment.homeZoneStyle.setRouteVisible(false);
                            } else {
                                this.mapFragment.homeZoneStyle.setHomeZonesVisible(true);
                            }
                            this.mapFragment.markerLayers.mapLayer.delegate.deselectAll();
                        } else if (selection.isParking()) {
                            this.mapFragment.markerLayers.mapLayer.updateSource(selection.id);
                        } else {
                            if (!selection.isVehicle()) {
                                return;
                            }
                            this.mapFragment.homeZoneStyle.setHomeZonesVisible(true);
                            this.mapFragment.homeZoneStyle.setRouteVisible(true);
                            if (this.currentState.equals(StatesMgr.StateEnum.IN_TRIP) || this.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                                return;
                            }
                            if (!this.currentState.equals(StatesMgr.StateEnum.ON_BOOK)) {
                                final VlgVehicle availableVehicleFromId = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(selection.id);
                                if (availableVehicleFromId != null) {
                                    this.loadHomeZones(availableVehicleFromId.getServiceId());
                                }
                                if (BuildConfigurationUtils.getConfiguration().getFeatures().getParkingEnabled()) {
                                    // With parkings enabled, a selected vehicle missing from
                                    // filteredVehicles is appended so it stays in the shared list.
                                    boolean listed = false;
                                    for (final VlgVehicle vehicle : this.filteredVehicles) {
                                        if (vehicle.getId().contentEquals(selection.id)) {
                                            listed = true;
                                        }
                                    }
                                    if (!listed && availableVehicleFromId != null) {
                                        this.filteredVehicles.add(availableVehicleFromId);
                                    }
                                }
                            }
                            this.mapFragment.markerLayers.mapLayer.updateSource(selection.id);
                            final VlgVehicle availableVehicleFromId = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(selection.id);
                            if (availableVehicleFromId != null) {
                                this.mapFragment.moveCameraTo(new GeoCoordinate(availableVehicleFromId.getLat().doubleValue(), availableVehicleFromId.getLon().doubleValue()));
                            }
                        }
                        this.updateCenterButton(false);
                    });
                    // A directions response whose code is Ok draws the geometry of its first
                    // route; any other code clears the route.
                    this.routeDisposable = VehicleSelectionState.INSTANCE.listen(response -> {
                        if (((DirectionsResponse) response).code().contentEquals("Ok")) {
                            this.mapFragment.homeZoneStyle.setRoute(((DirectionsResponse) response).routes().get(0).geometry());
                        } else {
                            this.mapFragment.homeZoneStyle.setRoute(null);
                        }
                    });
                    this.parkingsDisposable = MelrivioSdkManager.Parkings_Mgr.listenParkings(parkings -> this.showParkings(cityFromId));
                    this.mapView.setMapCallback(new MapCallback(this));
                    // Acts only while zoomCheckPending. Zooming out to one level below the city
                    // zoom or further returns to the overview when several cities exist and no
                    // journey is active, else flies back to the city unless in trip or stop-over,
                    // then clears the flag. With a city zoom of 14, a camera zoom of 13 or lower
                    // triggers it.
                    this.mapView.setCameraListener(() -> {
                        if (!this.zoomCheckPending) {
                            return;
                        }
                        this.addSnapshotSource();
                        if (this.mapView.getCameraPosition().zoom <= cityFromId.getZoomLevel().intValue() - 1) {
                            final VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
                            if (MelrivioSdkManager.Cities_Mgr.getCities().size() > 1 && journey.isEmpty()) {
                                StatusStore.INSTANCE.reset();
                            } else if (journey.getStatus() != VlgJourney.JourneyStatus.IN_TRIP && journey.getStatus() != VlgJourney.JourneyStatus.ON_STOP_OVER) {
                                this.moveCamera(new CameraPosition(new GeoCoordinate(cityFromId.getPosition().getLat().doubleValue(), cityFromId.getPosition().getLon().doubleValue()), cityFromId.getZoomLevel().intValue()));
                            }
                            this.zoomCheckPending = false;
                        }
                    });
                    // Leaving the overview drops its cities subscription and markers; home zones
                    // load at once only when the city has exactly one service.
                    CommonUtil.dispose(this.citiesDisposable);
                    this.mapFragment.markerLayers.clearMarkers(MarkerType.CITY);
                    this.mapFragment.homeZoneStyle.setHomeZonesVisible(true);
                    this.mapFragment.homeZoneStyle.setRouteVisible(true);
                    this.showParkings(cityFromId);
                    if (cityFromId.getServices() != null && cityFromId.getServices().size() == 1) {
                        this.loadHomeZones(((VlgCityService) cityFromId.getServices().get(0)).getId());
                    }
                    MelrivioSdkManager.Scheduler_Mgr.setMapStatus(label, false);
                    AppUtils.saveLastCityId(cityFromId.getId());
                    this.noCity = false;
                }
            }
        };
        // distinctUntilChanged drops an entry equal to the one before, so publishing the same city
        // twice does not rebuild it; entries are handled on the main thread.
        this.cityDisposable = StatusStore.INSTANCE.entryListeners.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(cityConsumer);
        // On first attach only: places the camera at the configured start, then picks a city in
        // order: the only city, the active journey's city, the city around the last location, or
        // without location the last saved city. If none matches, or there are no cities, the
        // status is reset.
        if (this.firstAttach) {
            this.firstAttach = false;
            final Configuration configuration = BuildConfigurationUtils.getConfiguration();
            final GeoCoordinate geoCoordinate = new GeoCoordinate(configuration.getMap().getLatitude().doubleValue(), configuration.getMap().getLongitude().doubleValue());
            final CameraPosition cameraPosition2 = new CameraPosition(geoCoordinate, configuration.getMap().getZoom().floatValue());
            this.mapView.moveCamera(cameraPosition2);
            final List<VlgCity> cities = MelrivioSdkManager.Cities_Mgr.getCities();
            if (!cities.isEmpty()) {
                if (cities.size() == 1) {
                    StatusStore.INSTANCE.setValue(cities.get(0).getId());
                    return;
                }
                // With an active journey its city is chosen and the location and stored-id checks
                // below are skipped.
                if (!MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty() && MelrivioSdkManager.Journey_Mgr.getJourneyVehicle() != null) {
                    StatusStore.INSTANCE.setValue(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getCityId());
                    return;
                }
                if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                    final Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                    final GeoCoordinate geoCoordinate2 = new GeoCoordinate(lastLocation.getLatitude(), lastLocation.getLongitude());
                    for (final VlgCity vlgCity : cities) {
                        if (AppUtils.boundsAround(new GeoCoordinate(vlgCity.getPosition().getLat().doubleValue(), vlgCity.getPosition().getLon().doubleValue()), vlgCity.getRadius().intValue()).contains(geoCoordinate2)) {
                            StatusStore.INSTANCE.setValue(vlgCity.getId());
                            return;
                        }
                    }
                } else {
                    // The location retry is scheduled 2000 ms later whether or not a saved city is
                    // then found.
                    new Handler().postDelayed(this::checkCityForUserLocation, 2000L);
                    for (final VlgCity cityFromId : cities) {
                        if (cityFromId.getId().equals(PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext).getString("last_city_id", "-1"))) {
                            StatusStore.INSTANCE.setValue(cityFromId.getId());
                            return;
                        }
                    }
                }
            }
            // no city could be chosen
            StatusStore.INSTANCE.reset();
        }
    }

    /**
     * Registers on the dispatcher and the mirror once; a listener already in the mirror is
     * ignored.
     */
    public void addCameraListener(final CameraMoveListener cameraListener2) {
        if (!this.cameraListeners.contains(cameraListener2)) {
            this.mapView.dispatcher.handlers.add(cameraListener2);
            this.cameraListeners.add(cameraListener2);
        }
    }

    /**
     * Same pairing as removeCameraListener, for ready listeners in the dispatcher's observers.
     */
    public void removeMarkerListener(final ReadyListener readyListener) {
        if (readyListener == null || this.readyListeners.size() <= 0) {
            return;
        }
        this.mapView.dispatcher.observers.remove(readyListener);
        this.readyListeners.remove(readyListener);
    }

    public void addMapListener(final MapLongClickListener listener2) {
        if (!this.mapListeners.contains(listener2)) {
            this.mapView.dispatcher.listeners.add(listener2);
            this.mapListeners.add(listener2);
        }
    }

    /**
     * Ordinal 6 of the current state recenters on the journey and ordinal 7 fits journey and user;
     * any other state passes b to updateCenterButton. Reordering StateEnum changes which states
     * take which branch.
     */
    public final void recenterForState(final boolean b) {
        // chosen by the ordinal of the current state
        switch (this.currentState.ordinal()) {
            case 6:
                this.recenterOnJourney();
                break;
            case 7:
                this.fitJourneyAndUser();
                break;
            default:
                this.updateCenterButton(b);
                break;
        }
    }

    /** Runs the home-zone tasks one at a time, apart from the app's other AsyncTasks. */
    public static final Executor HOME_ZONES_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Each call starts its own task on a single-thread executor, so results arrive in call order.
     */
    public void loadHomeZones(final String s) {
        // Passes the service id as the task's single argument.
        new HomeZonesTask().executeOnExecutor(HOME_ZONES_EXECUTOR, s);
    }

    /**
     * Collects the parkings of every service of the city, clears a parking selection that is not
     * among them, and replaces the parking layer with one marker per parking. With parkings
     * enabled the badge shows free spots during a booking, trip or stop-over and the vehicle count
     * otherwise: a parking with 3 vehicles and 5 free spots shows 3 before booking and 5 after.
     */
    public final void showParkings(final VlgCity vlgCity) {
        final List<String> serviceIds = new ArrayList<>();
        if (vlgCity.getServices() != null) {
            for (final VlgCityService service : vlgCity.getServices()) {
                serviceIds.add(service.getId());
            }
        }
        final List<VlgParking> parkings = new ArrayList<>();
        for (final String serviceId : serviceIds) {
            parkings.addAll(MelrivioSdkManager.Parkings_Mgr.getParkingsFromServiceId(serviceId));
        }
        final ActionHub.Selection selection = ActionHub.INSTANCE.selection;
        // found starts true unless a parking is selected, so only a parking selection can be
        // cleared here.
        boolean found = !selection.isParking();
        for (final VlgParking parking : parkings) {
            if (selection.isParking() && parking.getId().contentEquals(selection.id)) {
                found = true;
                break;
            }
        }
        if (!found) {
            ActionHub.INSTANCE.setSelection(null, null);
        }
        this.mapFragment.markerLayers.addOverlayItems(MarkerType.PARKING.name(), LayerType.SYMBOL, new ArrayList<>(VehicleStream.of(parkings).map((StreamFunction<VlgParking, MapMarker>) vlgParking -> {
            final MapMarker mapMarker = new MapMarker(vlgParking.getId());
            mapMarker.latitude = vlgParking.getLat();
            mapMarker.longitude = vlgParking.getLon();
            mapMarker.icon = new MarkerIcon(null, R.drawable.img_mapscreen_unselectedparking);
            mapMarker.selectedIcon = new MarkerIcon(null, R.drawable.img_mapscreen_selectedparking);
            mapMarker.properties.put("entity_id", vlgParking.getId());
            mapMarker.properties.put("type", MarkerType.PARKING.name());
            mapMarker.selected = selection.isParking() && vlgParking.getId().contentEquals(selection.id);
            if (BuildConfigurationUtils.getConfiguration().getFeatures().getParkingEnabled()) {
                if (this.currentState.equals(StatesMgr.StateEnum.ON_BOOK) || this.currentState.equals(StatesMgr.StateEnum.IN_TRIP) || this.currentState.equals(StatesMgr.StateEnum.ON_STOP_OVER)) {
                    mapMarker.badge = String.valueOf(vlgParking.getFreeSpots());
                    mapMarker.badgeBackground = null;
                } else {
                    mapMarker.badge = String.valueOf(vlgParking.getVehicleIds().size());
                    mapMarker.badgeBackground = null;
                }
            }
            return mapMarker;
        }).toList()));
    }

    /**
     * Does nothing when the camera is already at the position; otherwise locks gestures behind the
     * touch-catch view for a 1500 ms animation, and both finish and cancel undo that.
     */
    public final void moveCamera(final CameraPosition cameraPosition) {
        if (!this.mapView.getCameraPosition().equals(cameraPosition)) {
            this.touchCatchView.setVisibility(View.VISIBLE);
            this.mapView.setScrollGesturesEnabled(false);
            this.mapView.setZoomGesturesEnabled(false);
            this.mapView.moveCameraWithZoom(cameraPosition, 1500, new CameraCallback() {
                @Override
                public void onFinish() {
                    onCameraAnimationFinished(MapController.this);
                }

                @Override
                public void onCancel() {
                    onCameraAnimationFinished(MapController.this);
                }
            });
        }
    }

    /**
     * Gestures stay locked while no city is open, matching the locked overview.
     */
    public static void onCameraAnimationFinished(final MapController mapController) {
        mapController.touchCatchView.setVisibility(View.GONE);
        if (!mapController.noCity) {
            mapController.mapView.setScrollGesturesEnabled(true);
            mapController.mapView.setZoomGesturesEnabled(true);
        }
    }

    /**
     * RECENTER shows the centre icon redrawn in the tint colour on a white background; LOCATE_ME
     * shows the near-me icon on a tint background. The button is hidden before the change and
     * shown after it.
     */
    public final void updateLocateButton(final CameraMode cameraMode) {
        this.locateButton.hide();
        switch (cameraMode) {
            case RECENTER:
                final Context context = this.locateButton.getContext();
                Drawable mutate = ContextCompat.getDrawable(context, R.drawable.ic_center);
                // Below Lollipop the drawable is wrapped and mutated so drawing it here does not
                // alter the shared drawable state.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    mutate = DrawableCompat.wrap(mutate).mutate();
                }
                final Canvas canvas = new Canvas();
                final Bitmap bitmap = Bitmap.createBitmap(mutate.getIntrinsicWidth(), mutate.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                mutate.setBounds(0, 0, mutate.getIntrinsicWidth(), mutate.getIntrinsicHeight());
                mutate.draw(canvas);
                final Paint paint = new Paint();
                // SRC_IN keeps the icon's alpha and replaces its colour with the tint colour.
                paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.tint), PorterDuff.Mode.SRC_IN));
                final Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(bitmap2).drawBitmap(bitmap, 0.0f, 0.0f, paint);
                this.locateButton.setImageBitmap(bitmap2);
                this.locateButton.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.locateButton.getContext(), android.R.color.white)));
                break;
            case LOCATE_ME:
                this.locateButton.setImageResource(R.drawable.ic_near_me);
                this.locateButton.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.locateButton.getContext(), R.color.tint)));
                break;
        }
        this.locateButton.show();
    }

    /**
     * Returns null for an empty list. Otherwise the last feature of the highest-ranked type wins,
     * and unknown types never replace a pick, though the first element stays chosen if nothing
     * ranks. For PARKING, FREE_VEHICLE, PARKING the result is the FREE_VEHICLE.
     */
    public final MapFeature pickTopFeature(final List<MapFeature> list) {
        if (list.isEmpty()) {
            return null;
        }
        MapFeature selected = list.get(0);
        String selectedType = selected.properties.get("type").toString();
        for (final MapFeature feature : list) {
            final String type = feature.properties.get("type").toString();
            // CITY ranks first, then JOURNEY_VEHICLE, FREE_VEHICLE and PARKING
            boolean take;
            switch (type) {
                case "CITY":
                    take = true;
                    break;
                case "JOURNEY_VEHICLE":
                    take = !selectedType.contentEquals("CITY");
                    break;
                case "FREE_VEHICLE":
                    take = !selectedType.contentEquals("CITY") && !selectedType.contentEquals("JOURNEY_VEHICLE");
                    break;
                case "PARKING":
                    take = !selectedType.contentEquals("CITY") && !selectedType.contentEquals("JOURNEY_VEHICLE")
                            && !selectedType.contentEquals("FREE_VEHICLE");
                    break;
                default:
                    take = false;
                    break;
            }
            if (!take) {
                continue;
            }
            selected = feature;
            selectedType = type;
        }
        return selected;
    }

    /**
     * The two looks of the locate button, set per state by updateLocateButton.
     */
    public enum CameraMode {
        LOCATE_ME,
        RECENTER
    }

    /**
     * Empty; whatever is assigned to sheetListener is cast to BottomSheetScheduleTripFragment on
     * map clicks.
     */
    public interface SheetCallback {
    }

    /**
     * Builds home-zone geometry for one service id off the main thread and draws it on the main
     * thread; the fill and line lists pass from doInBackground to onPostExecute through the two
     * fields.
     */
    public class HomeZonesTask extends AsyncTask<String, Void, Boolean> {
        public List<List<GeoCoordinate>> fillPolygons;
        public List<List<GeoCoordinate>> linePolygons;

        @Override
        public Boolean doInBackground(String... strings) {
            final HomeZonesManager homeZonesMgr = MelrivioSdkManager.HomeZones_Mgr;
            boolean loaded = false;
            // A service with no home zone, or coordinates that fail to parse, returns false and
            // nothing is drawn.
            VlgHomeZone homeZone = homeZonesMgr.getHomezoneFromServiceId(strings[0]);
            if (homeZone != null) {
                try {
                    // The fill list starts with a ring spanning the full longitude and latitude
                    // range and then gets every home-zone ring; the line list gets only the
                    // home-zone rings.
                    this.fillPolygons = HomeZoneArea.parse("{\"type\":\"Polygon\",\"coordinates\":[[[180,90],[180,-90],[-180,-90],[-180,90],[180,90]]]}").polygons;
                    this.linePolygons = new ArrayList<>();
                    for (final List<GeoCoordinate> ring : HomeZoneArea.parse(homeZone.getCoordinates()).polygons) {
                        this.fillPolygons.add(ring);
                        this.linePolygons.add(ring);
                    }
                    homeZoneArea.setPolygons(this.fillPolygons);
                    loaded = true;
                }
                catch (JSONException ex) {}
            }
            return loaded;
        }

        @Override
        public void onPostExecute(Boolean b) {
            if (b) {
                final HomeZoneStyle style = mapFragment.homeZoneStyle;
                final List<List<GeoCoordinate>> fill = this.fillPolygons;
                final List<List<GeoCoordinate>> lines = this.linePolygons;
                // Missing style values are filled in and written back: poly_fill colour, opacity
                // from its alpha (alpha 128 gives 128 / 255, about 0.502), poly_line colour and a
                // line width of 2.
                if (style.fillColor == null) {
                    style.fillColor = ContextCompat.getColor(style.view.getContext(), R.color.poly_fill);
                }
                if (style.fillOpacity == null) {
                    style.fillOpacity = Color.alpha(style.fillColor.intValue()) / 255.0F;
                }
                final FillItem fillItem = new FillItem("home-zones-fill-source");
                fillItem.fillColor = style.fillColor;
                fillItem.fillOpacity = style.fillOpacity;
                fillItem.polygons = fill;
                if (style.lineColor == null) {
                    style.lineColor = ContextCompat.getColor(style.view.getContext(), R.color.poly_line);
                }
                if (style.lineWidth == null) {
                    style.lineWidth = 2.0F;
                }
                final LineItem lineItem = new LineItem("home-zones-line-source");
                lineItem.setLineColor(style.lineColor.intValue());
                lineItem.setLineWidth(style.lineWidth.floatValue());
                lineItem.polygons = lines;
                final ArrayList fillItems = new ArrayList<>(Collections.singletonList(fillItem));
                // Publishes one fill item and one line item under the fixed source ids, with the
                // fill layer added before the line layer.
                style.map.delegate.addFeatureLayer("home-zones-fill-source", LayerType.FILL, fillItems);
                final ArrayList lineItems = new ArrayList<>(Collections.singletonList(lineItem));
                style.map.delegate.addFeatureLayer("home-zones-line-source", LayerType.LINE, lineItems);
            }
        }
    }
}
