/*
 * Looks up the address nearest a coordinate on a background thread with the Mapbox geocoding
 * client and reports at most one result to a listener once the work finishes. The request uses the
 * configured access token and, only when one is set, a custom base URL.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;

import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Mapbox;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Task that reverse geocode coordinates and retrieve the given address.
 */
public class ReverseGeocodeTask extends AsyncTask<LatLng, Void, CarmenFeature> {

    public final GeocodeListener listener;

    public ReverseGeocodeTask(GeocodeListener listener) {
        this.listener = listener;
    }

    @Override
    public CarmenFeature doInBackground(LatLng... coordinates) {
        Mapbox mapbox = BuildConfigurationUtils.getConfiguration().getMapbox();
        MapboxGeocoding.Builder builder = MapboxGeocoding.builder();
        builder.accessToken(mapbox.getAccessToken());
        if (mapbox.getGeocodingBaseUrl() != null) {
            builder.baseUrl(mapbox.getGeocodingBaseUrl());
        }
        // Only the first coordinate is used and at least one must be passed; fromLngLat takes
        // longitude before latitude.
        builder.query(Point.fromLngLat(coordinates[0].getLongitude(), coordinates[0].getLatitude()));
        // One result is enough since only the first feature is ever reported.
        builder.limit(1);
        MapboxGeocoding mapboxGeocoding = builder.build();

        CarmenFeature feature = null;
        GeocodingResponse response = null;
        try {
            // A network failure is logged and, like an empty body or an empty feature list, ends
            // with a null result.
            response = mapboxGeocoding.executeCall().body();
        } catch (IOException exception) {
            Log.e("ReverseGeocodeTask", "Geocoding request failed", exception);
        }

        if (response != null) {
            List<CarmenFeature> features = response.features();
            if (features != null && features.size() > 0) {
                feature = features.get(0);
            }
        }
        return feature;
    }

    /**
     * The listener gets the feature as a one-item list, or null when none was found.
     */
    @Override
    public void onPostExecute(CarmenFeature feature) {
        listener.onAddressesFound(feature == null ? null : Collections.singletonList(feature));
    }
}
