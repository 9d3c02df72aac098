package app.core;

import android.os.AsyncTask;

import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Mapbox;

import java.io.IOException;
import java.util.List;

/**
 * Forward geocoding of a typed address: up to 5 features go to the listener, null on failure.
 */
public class AddressSearchTask extends AsyncTask<String, Void, List<CarmenFeature>> {

    public final GeocodeListener listener;

    public AddressSearchTask(GeocodeListener listener) {
        this.listener = listener;
    }

    @Override
    public List<CarmenFeature> doInBackground(String... queries) {
        Mapbox mapbox = BuildConfigurationUtils.getConfiguration().getMapbox();
        MapboxGeocoding.Builder builder = MapboxGeocoding.builder();
        builder.accessToken(mapbox.getAccessToken());
        if (mapbox.getGeocodingBaseUrl() != null) {
            builder.baseUrl(mapbox.getGeocodingBaseUrl());
        }
        builder.query(queries[0]);
        builder.limit(5);
        try {
            GeocodingResponse response = builder.build().executeCall().body();
            return response == null ? null : response.features();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(List<CarmenFeature> features) {
        listener.onAddressesFound(features);
    }
}
