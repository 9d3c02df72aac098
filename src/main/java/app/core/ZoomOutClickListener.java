/*
 * A click listener that lowers the map zoom by one step through the map view's controller.
 */
package app.core;

import android.view.View;

import com.baidu.mapapi.map.WearMapView;

/**
 * Zooms the map out by one level on click.
 */
public class ZoomOutClickListener implements View.OnClickListener {

    public final WearMapView mapView;

    public ZoomOutClickListener(final WearMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(final View v) {

        MapViewState viewport = mapView.a_3.getController().getMapState();

        // The current state is read, changed and written back, so its other fields are kept: a
        // zoom of 15 becomes 14, with no lower bound applied here.
        viewport.zoom -= 1;

        mapView.a_3.getController().setMapState(viewport, 300);
    }
}
