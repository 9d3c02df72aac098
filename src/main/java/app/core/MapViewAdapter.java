/*
 * Adapts a Baidu MapView to BaseMapView by forwarding lifecycle events to the view and turning
 * camera and bounds requests into CameraUpdate objects applied to the view's map. Each method
 * casts view to MapView, so view must hold the instance that createView produces. Gesture setters
 * write flags on the map's overlayHelper projection, and several lifecycle and flag hooks do
 * nothing.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.melrivio.maps.multimap.common.model.VLGLatLngBounds;

/**
 * Baidu implementation of {@link BaseMapView}.
 *
 */
public class MapViewAdapter extends BaseMapView {

    /**
     * context
     */
    public Context context;

    /**
     * the context
     * @param context the context
     */
    public MapViewAdapter(Context context) {
        super(context);
        // The context is kept because onCreate(Bundle) passes this stored context, not a
        // parameter, to the view.
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        return new MapView(context);
    }

    /**
     * Only this overload forwards creation to the view; the no-argument onCreate below does
     * nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MapView) this.view).a(this.context, savedInstanceState);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        ((MapView) this.view).c();
    }

    /**
     * createDelegate and createDispatcher both wrap the same map obtained from the view.
     */
    @Override
    public SourceRegistry createDelegate() {
        return new MapViewDelegate(this, (MapView) this.view, ((MapView) this.view).getMap());
    }

    /**
     * Falls back to latitude 0, longitude 0 and zoom 0 whenever the map status or its target is
     * null, so callers always get a position object.
     */
    @Override
    public CameraPosition getCameraPosition() {
        MapUtils mapStatus = ((MapView) this.view).getMap().getMapStatus();
        if (mapStatus != null) {
            GeoPoint location = mapStatus.target;
            if (location != null) {
                return new CameraPosition(GeoConversions.toLatLng(location.latitude,
                        location.longitude), mapStatus.zoom);
            }
        }
        return new CameraPosition(GeoConversions.toLatLng(0, 0), 0);
    }

    /**
     * Tilt toggles overlay enabling on the projection rather than setting a gesture field.
     */
    @Override
    public void setTiltGesturesEnabled(boolean z) {
        ((MapView) this.view).getMap().overlayHelper.projection.setOverlayEnabled(z);
    }

    @Override
    public void setRotateGesturesEnabled(boolean z) {
        ((MapView) this.view).getMap().overlayHelper.projection.gesturesEnabled = z;
    }

    /**
     * Notifies the listener at once, on the calling thread, with this adapter.
     */
    @Override
    public void addViewListener(MapReadyListener cf) {
        cf.onMapReady(this);
    }

    /**
     * Hands the path straight back to the owner without reading it.
     */
    @Override
    public void loadData(String path, ResultListener owner) {
        owner.onResult(path);
    }

    @Override
    public ComponentRegistry createDispatcher() {
        return new MapDispatcher(((MapView) view).getMap());
    }

    /**
     * Forwards to the MapView call b(), with no work of its own.
     */
    @Override
    public void onPause() {
        ((MapView) view).b();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        ((MapView) view).a(savedInstanceState);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        ((MapView) view).a();
    }

    @Override
    public void setScrollGesturesEnabled(boolean z) {
        ((MapView) view).getMap().overlayHelper.projection.gesturesEnabled = z;
    }

    @Override
    public void setZoomGesturesEnabled(boolean z) {
        ((MapView) this.view).getMap().overlayHelper.projection.zoomGesturesEnabled = z;
    }

    /**
     * Does nothing when the projection has no native handle; otherwise passes the projection
     * layer's id and the flag to showLayers.
     */
    @Override
    public void setFlagOne(boolean z) {
        Projection2 projection = ((MapView) this.view).getMap().overlayHelper.projection;
        NativeMapHandle handle = projection.nativeHandle;
        if (handle != null) {
            handle.showLayers(projection.layer.id, z);
        }
    }

    @Override
    public void setFlagFive(boolean z) {

    }

    @Override
    public void setFlagFour(boolean z) {

    }

    @Override
    public void setBoundsPadded(VLGLatLngBounds latLngBounds, int
            padLeft, int padTop, int padRight, int padDown, int radius, CameraCallback
                                        cameraCallback) {
        // The rect is built from the south-west and north-east corners, then the four paddings are
        // copied onto the update.
        GeoRect.Builder spanBuilder = new GeoRect.Builder();
        spanBuilder.include(new GeoPoint(latLngBounds.getSouthWestLatitude(), latLngBounds.getSouthWestLongitude()));
        spanBuilder.include(new GeoPoint(latLngBounds.getNorthEastLatitude(), latLngBounds.getNorthEastLongitude()));
        GeoRect mapSpan = spanBuilder.build();
        MapOverlayManager map = ((MapView) this.view).getMap();
        CameraUpdate update = new CameraUpdate(10);
        update.bounds = mapSpan;
        update.paddingLeft = padLeft;
        update.paddingTop = padTop;
        update.paddingRight = padRight;
        update.paddingBottom = padDown;
        map.applyUpdate(update);
    }

    @Override
    public void setBounds(VLGLatLngBounds bounds) {
        // A null bounds still moves the camera: it applies a zero-size rect at latitude 0,
        // longitude 0 rather than returning.
        if (bounds == null) {
            MapOverlayManager map = ((MapView) this.view).getMap();
            GeoRect mapSpan = new GeoRect(new GeoPoint(0.0, 0.0),
                    new GeoPoint(0.0, 0.0));
            CameraUpdate update = new CameraUpdate(3);
            update.bounds = mapSpan;
            map.applyUpdate(update);
        } else {
            // Builds the rect from the corners the same way as setBoundsPadded, but constructs the
            // update with 3 instead of 10 and sets no padding.
            GeoRect.Builder spanBuilder = new GeoRect.Builder();
            spanBuilder.include(new GeoPoint(bounds.getSouthWestLatitude(), bounds.getSouthWestLongitude()));
            spanBuilder.include(new GeoPoint(bounds.getNorthEastLatitude(), bounds.getNorthEastLongitude()));
            GeoRect mapSpan = spanBuilder.build();
            MapOverlayManager map = ((MapView) this.view).getMap();
            CameraUpdate update = new CameraUpdate(3);
            update.bounds = mapSpan;
            map.applyUpdate(update);
        }
    }


    /**
     * Sets only the target on the update, leaving zoom unset.
     */
    @Override
    public void moveCameraToPoint(GeoCoordinate center) {
        MapOverlayManager mapView = ((MapView) this.view).getMap();
        GeoPoint mapCenter = new GeoPoint(center.latitude, center.longitude);
        CameraUpdate update = new CameraUpdate(2);
        update.target = mapCenter;
        mapView.applyUpdate(update);
    }

    /**
     * Copies both target and zoom from the position; moveCameraWithZoom below builds the identical
     * update.
     */
    @Override
    public void moveCamera(CameraPosition zoomZoom) {
        MapOverlayManager mapView = ((MapView) this.view).getMap();
        GeoPoint mapCenter = new GeoPoint(zoomZoom.target.latitude, zoomZoom.target.longitude);
        float zoom = zoomZoom.zoom;
        CameraUpdate update = new CameraUpdate(4);
        update.target = mapCenter;
        update.zoom = zoom;
        mapView.applyUpdate(update);
    }

    @Override
    public void moveCameraWithZoom(CameraPosition zoomZoom, int durationMs, CameraCallback cameraCallback) {
        MapOverlayManager mapView = ((MapView) this.view).getMap();
        GeoPoint mapCenter = new GeoPoint(zoomZoom.target.latitude, zoomZoom.target.longitude);
        float zoom = zoomZoom.zoom;
        CameraUpdate update = new CameraUpdate(4);
        update.target = mapCenter;
        update.zoom = zoom;
        mapView.applyUpdate(update);
    }

    /**
     * Each call replaces the map's loadingDelegate with a new empty LoadingListener.
     */
    @Override
    public void setCameraListener(CameraChangeListener cameraCallback) {
        ((MapView) this.view).getMap().loadingDelegate = new MapOverlayManager.LoadingListener() {};
    }
}
