/*
 * Receives map engine callbacks for a MapOverlayManager and turns them into changes to its state
 * and calls to its listeners. Touch results arrive as JSON in handleJsonMessage, which picks a
 * POI, label, rotation-and-tilt reset, marker or polyline path by the "ty" code, and falls back to
 * dispatchTap. Marker dragging runs selectMarkerFromJson, then onMarkerDrag for each move, then
 * dropSelectedMarker; these share the manager's draggedMarker and the projection built in onStart.
 * Camera move, draw and idle events hide and show info windows and forward to a
 * CameraListenerAdapter callback, while onStop, onResume and releaseResources control the renderer
 * under renderLock.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

public class MapEventHandler implements MapListener {

    /**
     * The manager whose fields every callback reads and writes; it is set once, by the
     * constructor.
     */
    public final MapOverlayManager controller;

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        MapOverlayManager.OnSnapshotReadyListener snapshotListener = controller.snapshotListener;
    }

    @Override
    public void onStart() {
        MapOverlayManager manager = controller;
        // The drag methods convert points through this projection, so they rely on onStart having
        // run first.
        manager.projection = new MapProjection(manager.mapView);
        manager.loaded = true;
        MapOverlayManager.OnMapLoadedListener mapLoadedListener = manager.mapLoadedListener;
    }

    @Override
    public void onMapMoveStarted(ViewportState state) {
        // Only windows not flagged alwaysVisible are hidden here; onMapIdle later shows every
        // window that has a view, whatever its flag.
        if (!controller.infoWindows.values().isEmpty()) {
            for (InfoWindow infoWindow : controller.infoWindows.values()) {
                View view = infoWindow.view;
                if (view != null && !infoWindow.alwaysVisible) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
        // cameraMoveFlags is static, so every MapOverlayManager shares it, and bits set before a
        // move pick the reason. For example, handleJsonMessage sets 0x10 for ty 19, which gives 2.
        // With both bits set (0x110) the result is 3, because 0x100 is tested first; with neither
        // bit set it is 1.
        int flags = MapOverlayManager.cameraMoveFlags;
        // 0x100 and 0x10 mark the origin of the camera move
        int reason = (flags & 0x100) == 256 ? 3 : (flags & 0x10) == 16 ? 2 : 1;
        // The casts need cameraListener to be a CameraListenerAdapter whose callback is a
        // CameraListenerAdapter.MoveCallback; any other type throws ClassCastException.
        if (controller.cameraListener != null) {
            CameraUtils.toCameraPosition(state);
            ((CameraListenerAdapter.MoveCallback) ((CameraListenerAdapter) controller.cameraListener).callback).onCameraMoveStarted(reason);
        }
        MapOverlayManager.OnCameraMoveStartedListener cameraMoveStartedListener = controller.cameraMoveStartedListener;
        // Clearing the flags here keeps one move's origin from being reported for the next move.
        MapOverlayManager.cameraMoveFlags = 0;
    }

    @Override
    public void onStop() {
        // onStop, onResume and releaseResources all take renderLock, so stopping, resuming and
        // destroying the renderer do not interleave; the finally block releases the lock even when
        // the renderer call throws.
        controller.renderLock.lock();
        try {
            if (controller.renderer != null) {
                controller.renderer.stop();
            }
        } finally {
            controller.renderLock.unlock();
        }
    }

    @Override
    public void dispatchTap(GeoPoint2 pos) {
        // Every tap listener held by the MapClickHandler's owner gets a fresh MapPosition built
        // from a single converted point. mapClickListener must be a MapClickHandler, or the cast
        // throws. handleJsonMessage uses this method as its fallback when no specific listener
        // handles a touch.
        if (controller.mapClickListener != null) {
            GeoCoordinate point = GeoConversions.toLatLngPoint(pos);
            for (Object listener : ((MapClickHandler) controller.mapClickListener).owner.tapListeners) {
                MapPosition position = new MapPosition(point.latitude, point.longitude);
                ((MapTapListener) listener).onMapTap(position);
            }
        }
    }

    @Override
    public void onResume() {
        MapOverlayManager manager = controller;
        // paused is cleared before the lock is taken, and is cleared even when there is no
        // renderer to resume.
        manager.mapView.paused = false;
        manager.renderLock.lock();
        try {
            if (controller.renderer != null) {
                controller.resumeRenderer(controller.renderer);
            }
        } finally {
            controller.renderLock.unlock();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        MapOverlayManager.OnMapTouchListener touchListener = controller.touchListener;
    }

    @Override
    public void handleJsonMessage(String jsonData) {
        try {
            // The expected shape is an object with screen coordinates px and py and a dataset
            // array whose first object carries the type code ty, plus marker_id or polyline_id.
            // optInt gives 0 for a missing px or py, so the point falls back to screen (0, 0).
            JSONObject object = new JSONObject(jsonData);
            JSONObject data = object.optJSONArray("dataset").optJSONObject(0);
            GeoPoint2 pos = controller.mapView.screenToGeo(object.optInt("px"), object.optInt("py"));
            int type = data.optInt("ty");
            // Dispatch by ty: 17 goes to onPoiClick; 18, and a marker that owns an info window, go
            // to dispatchTap; 19 resets the view; 90909 handles markers; 90910 handles polylines.
            // Any other code returns without effect.
            if (type != 17) {
                if (type != 18) {
                    if (type == 19) {
                        if (controller.mapView != null) {
                            ViewportState state = controller.mapView.getViewportState();
                            if (state == null) {
                                return;
                            }
                            // Rotation and tilt are zeroed and the move is marked with 0x10, so
                            // the next onMapMoveStarted reports reason 2; a null viewport state
                            // skips the animation.
                            state.rotation = 0;
                            state.tilt = 0;
                            MapOverlayManager.cameraMoveFlags |= 0x10;
                            controller.mapView.animateTo(state, 300);
                        }
                        return;
                    }
                    if (type != 90909) {
                        if (type == 90910) {
                            String polylineId = data.optString("polyline_id");
                            for (MapOverlay overlay : controller.overlays) {
                                // Unlike the marker path, this loop does not return after
                                // notifying listeners, so every polyline with the id is handled;
                                // with no listeners, each match triggers dispatchTap.
                                if (overlay instanceof PolylineOverlay && overlay.id.equals(polylineId)) {
                                    if (!controller.polylineClickListeners.isEmpty()) {
                                        for (MapOverlayManager.OnPolylineClickListener listener : controller.polylineClickListeners) {
                                            listener.onPolylineClick((PolylineOverlay) overlay);
                                        }
                                        continue;
                                    }
                                    dispatchTap(pos);
                                }
                            }
                        }
                        return;
                    }
                    String markerId = data.optString("marker_id");
                    Set<String> keys = controller.infoWindows.keySet();
                    // Markers without an info window are looked up among the overlays. The first
                    // match that has click listeners notifies all of them and returns; without
                    // listeners, each match gets dispatchTap and the scan continues.
                    if (keys.isEmpty() || !keys.contains(markerId)) {
                        for (MapOverlay overlay : controller.overlays) {
                            if (overlay instanceof MarkerOverlay && overlay.id.equals(markerId)) {
                                if (!controller.markerClickListeners.isEmpty()) {
                                    for (MapOverlayManager.OnMarkerClickListener listener : controller.markerClickListeners) {
                                        listener.onMarkerClick((MarkerOverlay) overlay);
                                    }
                                    return;
                                }
                                dispatchTap(pos);
                            }
                        }
                        return;
                    }
                    // A marker that owns an info window skips the click listeners: this loop only
                    // finds its key, passing over null keys, and then falls through to
                    // dispatchTap.
                    Iterator<String> iterator = keys.iterator();
                    String key;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        key = iterator.next();
                    } while (key == null || !key.equals(markerId));
                    InfoWindow infoWindow = controller.infoWindows.get(key);
                } else {
                    MapOverlayManager.OnLabelClickListener labelClickListener = controller.labelClickListener;
                }
                dispatchTap(pos);
                return;
            }
            // POI taps are dropped when no map click listener is set; otherwise the dataset object
            // is parsed into a PoiInfo and passed on.
            if (controller.mapClickListener == null) {
                return;
            }
            PoiInfo poi = new PoiInfo();
            poi.parse(data);
            ((MapClickHandler) controller.mapClickListener).onPoiClick(poi);
        } catch (JSONException e) {
            // Only JSONException is caught; it is printed and the touch is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onMapDraw(ViewportState state) {
        // Forwards each draw callback as onCameraMove, using the same cast chain as
        // onMapMoveStarted.
        if (controller.cameraListener != null) {
            CameraUtils.toCameraPosition(state);
            ((CameraListenerAdapter.MoveCallback) ((CameraListenerAdapter) controller.cameraListener).callback).onCameraMove();
        }
    }

    @Override
    public void releaseResources() {
        controller.renderLock.lock();
        try {
            // The map view is destroyed only when a renderer exists, and under the same lock as
            // onStop and onResume.
            if (controller.renderer != null) {
                controller.renderer.stop();
                controller.mapView.destroy();
            }
        } finally {
            controller.renderLock.unlock();
        }
    }

    @Override
    public void dropSelectedMarker(GeoPoint2 pos) {
        MarkerOverlay marker = controller.draggedMarker;
        // Ends a drag. The final position is lifted like the drag positions, then draggedMarker is
        // cleared, so later drag and drop calls do nothing until selectMarkerFromJson selects a
        // marker again.
        if (marker != null && marker.draggable) {
            GeoCoordinate point = GeoConversions.toLatLngPoint(pos);
            Point screenPoint = controller.projection.toScreenLocation(point);
            // the marker is drawn 60 px above the touch point
            Point liftedPoint = new Point(screenPoint.x, screenPoint.y - 60);
            // For example, a touch at screen (200, 500) puts the marker at the geo point under
            // (200, 440); screen y grows downward, so subtracting moves the marker up.
            GeoCoordinate target = controller.projection.fromScreenLocation(liftedPoint);
            controller.draggedMarker.setPosition(target);
            MapOverlayManager manager = controller;
            MapOverlayManager.OnMarkerDragListener markerDragListener = manager.markerDragListener;
            manager.draggedMarker = null;
        }
    }

    @Override
    public boolean selectMarkerFromJson(String jsonString) {
        // Returns true only for a ty 90909 marker with no info window whose first matching
        // MarkerOverlay is draggable; that marker becomes draggedMarker and is lifted 60 px at
        // once, starting from its own position. Anything else, including a JSON error, returns
        // false.
        boolean selected = false;
        try {
            JSONObject data = new JSONObject(jsonString).optJSONArray("dataset").optJSONObject(0);
            if (data.optInt("ty") == 90909) {
                String markerId = data.optString("marker_id");
                Set<String> keys = controller.infoWindows.keySet();
                if (keys.isEmpty() || !keys.contains(markerId)) {
                    Iterator<? extends MapOverlay> iterator = controller.overlays.iterator();
                    MapOverlay overlay;
                    do {
                        if (!iterator.hasNext()) {
                            return selected;
                        }
                        overlay = iterator.next();
                    } while (!(overlay instanceof MarkerOverlay) || !overlay.id.equals(markerId));
                    MarkerOverlay marker = (MarkerOverlay) overlay;
                    if (marker.draggable) {
                        controller.draggedMarker = marker;
                        Point screenPoint = controller.projection.toScreenLocation(controller.draggedMarker.position);
                        Point liftedPoint = new Point(screenPoint.x, screenPoint.y - 60);
                        GeoCoordinate target = controller.projection.fromScreenLocation(liftedPoint);
                        controller.draggedMarker.setPosition(target);
                        MapOverlayManager.OnMarkerDragListener markerDragListener = controller.markerDragListener;
                        selected = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return selected;
    }

    @Override
    public void onLongTap(GeoPoint2 pos) {
        MapOverlayManager.OnMapLongClickListener longClickListener = controller.longClickListener;
    }

    @Override
    public void onIdle() {
        MapOverlayManager.OnMapIdleListener idleListener = controller.idleListener;
    }

    @Override
    public void onDoubleTap(GeoPoint2 pos) {
        MapOverlayManager.OnMapDoubleClickListener doubleClickListener = controller.doubleClickListener;
    }

    @Override
    public void onDrawFrame(GL10 gl, ViewportState state) {
        MapOverlayManager.OnDrawFrameListener drawFrameListener = controller.drawFrameListener;
    }

    @Override
    public void onFollowChanged(boolean isFollowing) {
        MapOverlayManager.OnFollowChangedListener followListener = controller.followListener;
    }

    @Override
    public void onRotationChanged(boolean isRotating, int degrees) {
        MapOverlayManager.OnRotationChangedListener rotationListener = controller.rotationListener;
    }

    @Override
    public void onMapIdle(ViewportState state) {
        if (!controller.infoWindows.values().isEmpty()) {
            for (InfoWindow infoWindow : controller.infoWindows.values()) {
                View view = infoWindow.view;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        if (controller.cameraListener != null) {
            CameraUtils.toCameraPosition(state);
            ((CameraListenerAdapter.MoveCallback) ((CameraListenerAdapter) controller.cameraListener).callback).onCameraIdle();
        }
    }

    @Override
    public void onMarkerDrag(GeoPoint2 pos) {
        MarkerOverlay marker = controller.draggedMarker;
        // Each move repeats the 60 px lift on the new touch point but keeps draggedMarker set,
        // unlike dropSelectedMarker.
        if (marker != null && marker.draggable) {
            GeoCoordinate point = GeoConversions.toLatLngPoint(pos);
            Point screenPoint = controller.projection.toScreenLocation(point);
            Point liftedPoint = new Point(screenPoint.x, screenPoint.y - 60);
            GeoCoordinate target = controller.projection.fromScreenLocation(liftedPoint);
            controller.draggedMarker.setPosition(target);
            MapOverlayManager.OnMarkerDragListener markerDragListener = controller.markerDragListener;
        }
    }

    public MapEventHandler(MapOverlayManager controller) {
        this.controller = controller;
    }

    @Override
    public void onPause() {}
}
