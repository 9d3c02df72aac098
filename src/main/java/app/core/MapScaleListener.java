/*
 * Updates a TextureMapView's scale label, padding and zoom control state from the map's current
 * level. Every other MapListener callback does nothing, and isMessageHandled always reports false.
 * updateScaleBar does nothing until a_3 and its b() are present. It rewrites the labels only when
 * the clamped level differs from the value last stored in l.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.baidu.mapapi.map.TextureMapView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the scale bar and the zoom controls of a {@link TextureMapView} in step with the map.
 */
public class MapScaleListener implements MapListener {

    /**
     * the map view
     */
    public final TextureMapView mapView;

    /**
     * create new MapScaleListener
     * @param mapView the map view
     */
    public MapScaleListener(TextureMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onDrawFrame(GL10 gl, ViewportState s) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onStateChanged(boolean animated, int reason) {

    }

    @Override
    public void onOverlayChanged(ViewportState overlay) {

    }

    @Override
    public void onOverlayAdded(GeoPoint2 overlay) {

    }

    @Override
    public void onOverlayRemoved(GeoPoint2 overlay) {

    }

    @Override
    public void onOverlayUpdated(GeoPoint2 overlay) {

    }

    @Override
    public void onLayerChanged(ViewportState layer) {

    }

    @Override
    public void onLayerAdded(ViewportState layer) {

    }

    @Override
    public void onOverlayClicked(GeoPoint2 overlay) {

    }

    @Override
    public void onOverlayLongClicked(GeoPoint2 overlay) {

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

    }

    @Override
    public void onTouchEvent(MotionEvent event) {

    }

    @Override
    public boolean isMessageHandled(String message) {
        return false;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void updateScaleBar() {
        if (mapView.a_3 != null && mapView.a_3.b() != null) {
            // The level is clamped to the range from b().b up to b().a before it is compared or
            // rounded.
            float lv = mapView.a_3.b().c().a;
            if (lv < mapView.a_3.b().b) {
                lv = mapView.a_3.b().b;
            } else if (lv > mapView.a_3.b().a) {
                lv = mapView.a_3.b().a;
            }
            // Any difference, even a fractional one, triggers a rebuild; an unchanged level skips
            // straight to the zoom controls.
            if (Math.abs(mapView.l - lv) > 0) {
                int roundedLv = Math.round(lv);
                int werte = TextureMapView.x.get(roundedLv);
                double scale = mapView.a_3.b().c().m;
                // Example: a table value of 200 with m of 2.0 gives width 100, so k gets padding
                // of 50 on each side.
                int width = (int) (werte / scale);
                mapView.k.setPadding(width / 2, 0, width / 2, 0);
                String label;
                // Integer division drops the remainder: 1500 shows as 1 with the kilometre suffix,
                // and 800 shows as 800 with the metre suffix.
                if (werte >= 1000) {
                    label = String.format(" %d公里 ", werte / 1000);
                } else {
                    label = String.format(" %d米 ", werte);
                }
                mapView.i.setText(label);
                mapView.j.setText(label);
                // Storing the clamped level here makes the next call with the same level skip the
                // rebuild.
                mapView.l = lv;
            }
            // enable the zoom buttons only while the level is inside the allowed range
            if (mapView.e.a()) {
                float level = mapView.a_3.b().c().a;
                mapView.e.b(level > mapView.a_3.b().b);
                mapView.e.a(level < mapView.a_3.b().a);
            }
            // Layout is requested on every call once a_3 and b() exist, even when nothing changed.
            mapView.requestLayout();
        }

    }
}
