/*
 * Connects Java-side map objects to a native map control (Projection2) taken from either a GL
 * surface map or a texture map. The constructor picks the view type and control, then initOverlays
 * creates the thread-safe overlay registries and attaches event handlers to the control.
 * addOverlay turns each overlay into a Bundle for the native map and records it in the registries.
 * For selectable markers that carry a view holder, it also creates a popup overlay and links the
 * holder and popup in both directions. applyMapUpdate moves the camera, and stopTask cancels the
 * running MapTask under a lock. Most fields are public because handler classes built with this
 * instance read and write them directly.
 */
package app.core;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.WearMapView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MapOverlayManager {

    /**
     * Static, so it is shared by all instances; applyMapUpdate sets bit 0x100 and nothing here
     * clears it.
     */
    public static int flags;
    /// native map control
    public Projection2 mapControl;
    /**
     * viewType decides whether addOverlay attaches item views to textureMapView or mapView.
     * Neither view field is set by the constructors, so views are not attached until one is
     * assigned.
     */
    public MapViewType viewType;
    public MapView mapView;
    public TextureMapView textureMapView;
    public WearMapView wearMapView;
    /// overlays
    public List<Overlay> overlays;
    /**
     * iconOverlays receives only markers that have labels, while allOverlays receives every
     * SelectableMarker passed to addOverlay.
     */
    public List<SelectableMarker> iconOverlays;
    public List<SelectableMarker> allOverlays;
    /**
     * These three registries are filled together in addOverlay: popup id to holder, holder to
     * popup, and the holder list. Code that removes a holder must update all three.
     */
    public Map<String, ViewHolderState> markersById;
    public Map<ViewHolderState, SelectableMarker> markerOverlays;
    public List<ViewHolderState> markers;
    public OverlayHelper overlayHelper;
    public OverlayGroup markerHelper;
    public Overlay.Listener overlayHandler;
    public ViewHolderState.Callback2 markerListener;
    public SelectableMarker selectedOverlay;
    /**
     * Copy-on-write lists let listeners be iterated while another thread adds to them, which is
     * why registration needs no lock.
     */
    public CopyOnWriteArrayList<OverlayClickListener> clickListeners = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<MapTouchListener> mapTouchListeners = new CopyOnWriteArrayList<>();

    public FrameListener tileHandler;
    public MapLayerListener zoomHelper;
    public ProjectionHelper gestureHelper;
    public GestureListener gridHelper;
    public CameraController cameraHelper;
    public LayerProvider sceneListener;


    public boolean animated;
    public Projection overlayFactory;
    public OverlayChangeListener eventDispatcher;
    public OverlayDelegate infoProvider;
    public LoadingListener loadingDelegate;
    public OverlayRenderer statusListener;
    public TileProvider renderer;
    public MapStateListener layoutHelper;
    public ViewController viewController;
    public MapTask activeTask;

    public com.baidu.mapsdkplatform.comapi.map.ac platformView;
    public com.baidu.mapsdkplatform.comapi.map.j glMapView;

    /**
     * lock guards activeTask in stopTask; renderLock below is a separate lock used by
     * MapEventHandler.
     */
    public Lock lock = new ReentrantLock();
    // Read by MapEventHandler: the projection, load state, info windows, render lock and the
    // listeners it forwards map events to.
    public static int cameraMoveFlags;
    public MapProjection projection;
    public boolean loaded;
    public Map<String, InfoWindow> infoWindows = new ConcurrentHashMap<>();
    public Lock renderLock = new ReentrantLock();
    public Object cameraListener;
    public Object mapClickListener;
    public MarkerOverlay draggedMarker;
    public List<OnPolylineClickListener> polylineClickListeners = new CopyOnWriteArrayList<>();
    public List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();
    public OnSnapshotReadyListener snapshotListener;
    public OnMapLoadedListener mapLoadedListener;
    public OnCameraMoveStartedListener cameraMoveStartedListener;
    public OnMapTouchListener touchListener;
    public OnLabelClickListener labelClickListener;
    public OnMarkerDragListener markerDragListener;
    public OnMapLongClickListener longClickListener;
    public OnMapIdleListener idleListener;
    public OnMapDoubleClickListener doubleClickListener;
    public OnDrawFrameListener drawFrameListener;
    public OnFollowChangedListener followListener;
    public OnRotationChangedListener rotationListener;

    /**
     * mapControl must be set before initOverlays, because initOverlays builds an OverlayHelper
     * from it and calls addListener on it.
     */
    public MapOverlayManager(com.baidu.mapsdkplatform.comapi.map.j glMapView) {
        this.glMapView = glMapView;
        this.mapControl = this.glMapView.a();
        this.viewType = MapViewType.GLSurfaceView;
        this.initOverlays();
    }

    public MapOverlayManager(com.baidu.mapsdkplatform.comapi.map.ac platformView) {
        this.platformView = platformView;
        this.mapControl = this.platformView.b();
        this.viewType = MapViewType.TextureView;
        this.initOverlays();
    }

    /**
     * Stops a task only if it is the current active task, compared by identity, and a control
     * exists; any other task is ignored. Holding the lock keeps two concurrent calls from both
     * cancelling the same task.
     */
    public void stopTask(MapTask task) {
        this.lock.lock();
        try {
            if (this.activeTask != null && this.mapControl != null && task == this.activeTask) {
                this.activeTask.cancel();
                // shutdownNow interrupts the task's executor threads. The future and activeTask
                // are then cleared so later calls see no active task.
                this.activeTask.executor.shutdownNow();
                this.activeTask.future = null;
                this.mapControl.clearBuffers();
                this.activeTask = null;
                Projection2 control = this.mapControl;
                NativeMapHandle nativeMap = control.nativeMapHandle;
                // The native handle can be missing before the native map exists, in which case
                // only the Java-side state is reset.
                if (nativeMap != null) {
                    control.layersVisible = false;
                    nativeMap.showLayers(control.baseLayer.handle, false);
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Each call replaces all overlay registries with empty ones and adds three more handler
     * objects to mapControl, so it must run once per instance.
     */
    public final void initOverlays() {
        this.overlays = new CopyOnWriteArrayList<>();
        this.iconOverlays = new CopyOnWriteArrayList<>();
        this.allOverlays = new CopyOnWriteArrayList<>();
        this.markersById = new ConcurrentHashMap<>();
        this.markerOverlays = new ConcurrentHashMap<>();
        this.markers = new CopyOnWriteArrayList<>();
        // The icon edge is 40 scaled by screen density; for example, density 2.0 gives 80 pixels.
        int desiredIconSize = (int) (40 * ScreenConfig.density);
        Point iconSize = new Point(desiredIconSize, desiredIconSize);
        this.overlayHelper = new OverlayHelper(this.mapControl);
        this.overlayHandler = new OverlayHandler(this);
        this.markerListener = new MapStateCallback(this);
        MapEventHandler mapListener = new MapEventHandler(this);
        this.mapControl.addListener(mapListener);

        CameraChangeHandler cameraListener = new CameraChangeHandler(this);
        this.mapControl.addListener(cameraListener);

        TouchEventHandler touchListener = new TouchEventHandler(this);
        this.mapControl.addListener(touchListener);

        boolean isTrafficLayerOn = this.mapControl.nativeMapHandle != null && this.mapControl.nativeMapHandle.isLayerShown(this.mapControl.trafficLayer.handle);
        boolean isIndoorLayerOn = this.mapControl.nativeMapHandle != null && this.mapControl.nativeMapHandle.isLayerShown(this.mapControl.indoorLayer.handle);
    }

    /**
     * Returns null when there is no map control, which applyMapUpdate passes on to
     * MapUpdate.resolveState.
     */
    public final MapStatus getMapStatus() {
        if (this.mapControl == null) {
            return null;
        }
        return MapStatus.fromMapViewState(this.mapControl.getViewport());
    }

    /**
     * Null options give null. Otherwise the overlay is built, given the shared overlay handler,
     * sent to the native map as a Bundle and appended to overlays. SelectableMarker objects first
     * go through the registry and popup steps below.
     */
    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.build();
        Bundle data;
        overlay.listener = this.overlayHandler;
        if (overlay instanceof SelectableMarker) {
            SelectableMarker markerOverlay = (SelectableMarker) overlay;
            markerOverlay.callback = this.markerListener;

            // Labelled markers also mark the control dirty so that it redraws.
            if (markerOverlay.labels != null && markerOverlay.labels.size() != 0) {
                this.iconOverlays.add(markerOverlay);
                if (this.mapControl != null) {
                    this.mapControl.dirty = true;
                }
            }
            this.allOverlays.add(markerOverlay);

            ViewHolderState target = markerOverlay.holder;
            // A holder already present in markerOverlays gets no second popup, so each holder maps
            // to at most one popup.
            if (target != null && !this.markerOverlays.keySet().contains(target)) {
                target.listener = this.markerListener;
                boolean needAddOverlayToMap;
                View itemView = target.itemView;
                // Only a holder that is selected and has an item view gets that view attached to
                // the Android map view; a viewOnly holder is then kept off the native map.
                if (itemView != null && target.isSelected) {
                    itemView.destroyDrawingCache();
                    MapViewLayoutParams.Mode layoutMode = MapViewLayoutParams.Mode.mapMode;
                    MapPosition position = target.position;
                    int yOffset = target.yOffset;
                    // Because layoutMode is always mapMode here, this condition reduces to
                    // position == null, so a selected holder with a view but no position throws.
                    if (layoutMode == MapViewLayoutParams.Mode.mapMode ? position == null : layoutMode == MapViewLayoutParams.Mode.absoluteMode) {
                        throw new IllegalStateException("BDMapSDKException: if it is map mode, you must supply position info; else if it is absolute mode, you must supply the point info");
                    }
                    MapViewLayoutParams layoutParams = new MapViewLayoutParams(0, 0, position, null, layoutMode, 4, 16, yOffset);
                    switch (this.viewType) {
                        case TextureView:
                            if (this.textureMapView != null) {
                                this.textureMapView.addView(itemView, layoutParams);
                            }
                            break;
                        case GLSurfaceView:
                            if (this.mapView != null) {
                                this.mapView.addView(itemView, layoutParams);
                            }
                            break;
                        default:
                            break;
                    }
                    needAddOverlayToMap = !target.viewOnly;
                } else {
                    needAddOverlayToMap = true;
                }

                View iconView = target.itemView;
                IconDescriptor icon;
                // For a selected holder with a view, the icon is rendered from that view and saved
                // on the holder. A densityDpi of zero or less falls back to the screen's
                // densityDpi. Otherwise the holder's existing icon is reused.
                if (iconView != null && target.isSelected) {
                    if (target.useDensity) {
                        if (target.densityDpi <= 0) {
                            target.densityDpi = ScreenConfig.densityDpi;
                        }
                        icon = IconDescriptorFactory.fromView(target.itemView, target.densityDpi);
                    } else {
                        icon = IconDescriptorFactory.fromView(iconView);
                    }
                    target.icon = icon;
                } else {
                    icon = target.icon;
                }

                // popup overlay that carries the holder's icon at its position
                MarkerOverlayOptions popupOptions = new MarkerOverlayOptions();
                popupOptions.draggable = false;
                // A holder with neither a rendered view nor an icon, or with no position, makes
                // addOverlay throw. By then the marker is already in allOverlays and possibly
                // iconOverlays.
                if (icon == null) {
                    throw new IllegalArgumentException("BDMapSDKException: marker's icon can not be null");
                }
                popupOptions.icon = icon;
                MapPosition popupPosition = target.position;
                if (popupPosition == null) {
                    throw new IllegalArgumentException("BDMapSDKException: marker's position can not be null");
                }
                popupOptions.position = popupPosition;
                // The popup gets the highest possible zIndex and the holder's vertical offset.
                popupOptions.zIndex = Integer.MAX_VALUE;
                popupOptions.yOffset = target.yOffset;
                popupOptions.infoHolder = target;
                Overlay popup = popupOptions.build();
                popup.listener = this.overlayHandler;
                popup.type = OverlayType.popup;
                Bundle popupData = new Bundle();
                popup.saveToBundle(popupData);
                // The flag depends only on whether an item view exists, not on whether the holder
                // is selected.
                if (target.itemView != null) {
                    popupData.putInt("draw_with_view", 1);
                } else {
                    popupData.putInt("draw_with_view", 0);
                }
                // The popup goes to the native map and the overlays list only when allowed; it is
                // recorded in the holder registries either way.
                if (this.mapControl != null && needAddOverlayToMap) {
                    this.mapControl.addOverlayToMap(popupData);
                    this.overlays.add(popup);
                }
                // This cast relies on MarkerOverlayOptions.build producing a SelectableMarker.
                SelectableMarker popupMarker = (SelectableMarker) popup;
                popupMarker.callback = this.markerListener;
                this.markersById.put(popupMarker.id, target);
                this.markerOverlays.put(target, popupMarker);
                this.markers.add(target);
            }
        }
        // The marker itself is sent to the native map after its popup, so the popup's Bundle
        // arrives first.
        data = new Bundle();
        overlay.saveToBundle(data);
        if (this.mapControl != null) {
            this.mapControl.addOverlayToMap(data);
        }
        this.overlays.add(overlay);
        return overlay;
    }

    /**
     * Resolves the update against the current status and converts the result onto the current
     * viewport. If resolveState returns null, the viewport passed on is null. With animated set,
     * 300 is passed as the animation length; otherwise the viewport is applied at once.
     */
    public final void applyMapUpdate(MapUpdate update) {
        if (update == null) {
            return;
        }
        ViewportState current = null;
        if (this.mapControl != null) {
            current = this.mapControl.getViewport();
            MapStatus target = update.resolveState(this.mapControl, this.getMapStatus());
            current = target != null ? target.toViewport(current) : null;
        }
        if (this.mapControl != null) {
            flags |= 0x100;
            if (!this.animated) {
                this.mapControl.applyViewport(current);
            } else {
                this.mapControl.animateViewport(current, 300);
            }
        }
    }

    /// click listener operation
    public final void applyUpdate(CameraUpdate update) {
        this.applyMapUpdate(update);
    }

    /**
     * The TileProvider defaults do nothing, so this has an effect only if the renderer overrides
     * resume.
     */
    public final void resumeRenderer(TileProvider renderer) {
        renderer.resume();
    }

    /**
     * Null and already-registered listeners are ignored.
     */
    public final void addClickListener(OverlayClickListener listener) {
        if (listener != null) {
            if (!this.clickListeners.contains(listener)) {
                this.clickListeners.add(listener);
            }
        }
    }

    /**
     * The empty interfaces from here on only type the matching fields above; they declare no
     * methods.
     */
    public interface ViewController {

    }

    public interface MapLayerListener {

    }

    public interface ProjectionHelper {

    }

    public interface GestureListener {

    }

    public interface CameraController {

    }

    public interface LayerProvider {

    }

    public interface FrameListener {

    }

    public interface MapTouchListener {
        boolean onTouch(PolylineOverlay polyline);
    }

    public interface OverlayClickListener {
        boolean onClick(SelectableMarker overlay);
    }

    public interface OverlayRenderer {

    }

    /**
     * Default no-op methods let implementations override only stop or resume.
     */
    public interface TileProvider {
        default void stop() {
        }

        default void resume() {
        }
    }

    public interface LoadingListener {

    }

    public interface OverlayChangeListener {

    }

    public interface MapStateListener {

    }

    public interface OverlayGroup {

    }

    public interface OverlayDelegate {

    }
    public interface OnSnapshotReadyListener {
    }

    public interface OnMapLoadedListener {
    }

    public interface OnCameraMoveStartedListener {
    }

    public interface OnMapTouchListener {
    }

    public interface OnLabelClickListener {
    }

    public interface OnMarkerDragListener {
    }

    public interface OnMapLongClickListener {
    }

    public interface OnMapIdleListener {
    }

    public interface OnMapDoubleClickListener {
    }

    public interface OnDrawFrameListener {
    }

    public interface OnFollowChangedListener {
    }

    public interface OnRotationChangedListener {
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(PolylineOverlay polyline);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(MarkerOverlay marker);
    }
}
