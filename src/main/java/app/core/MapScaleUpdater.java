/*
 * Map listener in which updateScaleBar is the only callback with work; every other callback does
 * nothing, and onTextQuery returns false. updateScaleBar reads a level through the view's a_3 and
 * clamps it. When that level has changed, it rewrites the scale text and k's padding, then updates
 * e and requests a new layout.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;

import javax.microedition.khronos.opengles.GL10;

public class MapScaleUpdater implements MapListener {
    public final MapView mapView;

    public MapScaleUpdater(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void updateScaleBar() {
        // Nothing happens until both a_3 and a_3.a() are non-null.
        if (this.mapView.a_3 != null && this.mapView.a_3.a() != null) {
            float level = this.mapView.a_3.a().c().a;
            // Clamps the level to the range from a().b to a().a; e.g. 21.5 with bounds 3 and 21
            // becomes 21.
            if (level < this.mapView.a_3.a().b) {
                level = this.mapView.a_3.a().b;
            } else if (level > this.mapView.a_3.a().a) {
                level = this.mapView.a_3.a().a;
            }
            String str;
            // p keeps the last level applied, so text and padding change only when the clamped
            // level differs from it.
            if (Math.abs(this.mapView.p - level) > 0.0f) {
                // The z value for the rounded level is divided by c().m, cast to int and halved,
                // and the result pads k on both sides; e.g. 500 over 2.5 gives 200, so the padding
                // is 100.
                int scaleLengthIndex = (int) (MapView.z.get(Math.round(level)) / this.mapView.a_3.a().c().m) / 2;
                this.mapView.k.setPadding(scaleLengthIndex, 0, scaleLengthIndex, 0);
                // Values of 1000 or more are shown in kilometres by integer division, e.g. 2500 as
                // 2, and smaller ones in metres; i and j both get the same text.
                if (MapView.z.get(Math.round(level)) >= 1000) {
                    str = String.format(" %d公里 ", MapView.z.get(Math.round(level)) / 1000);
                } else {
                    str = String.format(" %d米 ", MapView.z.get(Math.round(level)));
                }
                this.mapView.i.setText(str);
                this.mapView.j.setText(str);
                this.mapView.p = level;
            }
            if (this.mapView.e.a()) {
                // These use the unclamped level, so e.b gets false at or below the lower bound and
                // e.a gets false at or above the upper bound.
                this.mapView.e.b(this.mapView.a_3.a().c().a > this.mapView.a_3.a().b);
                this.mapView.e.a(this.mapView.a_3.a().c().a < this.mapView.a_3.a().a);
            }
            this.mapView.requestLayout();
        }
    }

    @Override
    public void onDestroy() {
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
    public void onMotionEvent(MotionEvent motionEvent) {
    }

    @Override
    public boolean onTextQuery(String str) {
        return false;
    }

    @Override
    public void onText(String str) {
    }

    @Override
    public void onGlFrame(GL10 gl10, ViewportState viewportState) {
    }

    @Override
    public void onOverlay(GeoPoint2 geoPoint2) {
    }

    @Override
    public void onOverlayRemoved(GeoPoint2 geoPoint2) {
    }

    @Override
    public void onOverlayUpdated(GeoPoint2 geoPoint2) {
    }

    @Override
    public void onOverlayChecked(GeoPoint2 geoPoint2) {
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
    }

    @Override
    public void onMarker(ViewportState viewportState) {
    }

    @Override
    public void onMarkerRemoved(ViewportState viewportState) {
    }

    @Override
    public void onToggle(boolean z) {
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onToggleWithCode(boolean z, int i) {
    }

    @Override
    public void onMarkerAdded(ViewportState viewportState) {
    }

    @Override
    public void onOverlayAdded(GeoPoint2 geoPoint2) {
    }
}
