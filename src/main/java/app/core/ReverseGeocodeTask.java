package app.core;

import android.os.AsyncTask;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import java.io.IOException;
import java.util.List;

/**
 * Task that reverse geocode coordinates and retrieve the given address.
 */
public class ReverseGeocodeTask extends AsyncTask<LatLng, Void, GeocodingFeature> {

    @Override
    public GeocodingFeature doInBackground(LatLng... coordinates) {
        GeocodingRequest.Builder builder = GeocodingRequest.builder();
        builder.accessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
        // Only the first coordinate is used; Point takes longitude before latitude.
        builder.query(Point.fromLngLat(coordinates[0].getLongitude(), coordinates[0].getLatitude()));
        // One result is enough, since only the first feature is returned.
        builder.limit(1);
        GeocodingCall mapboxGeocoding = builder.build();

        GeocodingFeature feature = null;
        GeocodingResult response = null;
        try {
            response = mapboxGeocoding.execute().body();
        } catch (IOException exception) {
            // A network failure leaves response null, so the task returns null.
            exception.getMessage();
        }

        if (response != null) {
            List<GeocodingFeature> features = ((GeocodingResultData) response).features;
            // A null or empty feature list also gives null.
            if (features != null && features.size() > 0) {
                feature = features.get(0);
            }
        }
        return feature;
    }
}
