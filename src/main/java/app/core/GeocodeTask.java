/*
 * Reverse-geocodes one coordinate off the main thread through the Mapbox geocoding client and
 * returns a short place label. doInBackground builds the request from app configuration and runs
 * it synchronously. It then picks the best text from the first feature, returning an empty string
 * when nothing usable comes back.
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

import retrofit2.Response;

public class GeocodeTask extends AsyncTask<LatLng, Void, String> {

  public GeocodeTask(AddressTask resultTask) {

  }

  @Override
  public String doInBackground(final LatLng... params) {
    GeocodingResponse response = null;
    Mapbox mapbox = BuildConfigurationUtils.getConfiguration().getMapbox();
    MapboxGeocoding.Builder builder = MapboxGeocoding.builder();
    builder.accessToken(mapbox.getAccessToken());
    if (mapbox.getGeocodingBaseUrl() != null) {
      builder.baseUrl(mapbox.getGeocodingBaseUrl());
    }
    // Only params[0] is read, and Mapbox points take longitude before latitude.
    builder.query(Point.fromLngLat(params[0].getLongitude(), params[0].getLatitude()));
    builder.limit(1);

    MapboxGeocoding client = builder.build();

    try {
      final Response<GeocodingResponse> resp = client.executeCall();
      response = resp.body();
    } catch (IOException e) {
      Log.e("GeocodeTask", "Geocoding request failed", e);
    }

    String sug = null;

    if (response != null) {
      if (response.features() != null && !response.features().isEmpty()) {
        final CarmenFeature feature = response.features().get(0);
        sug = feature.text();
        // A purely numeric text such as "12" is treated as unusable, so the label falls back to
        // address and then to placeName.
        if (sug == null || sug.matches("[0-9]+"))
        {
          sug = feature.address();
        }

        if (sug == null || sug.matches("[0-9]+"))
        {
          sug = feature.placeName();
        }
      }
    }

    // Network failure, an empty feature list or all three fields missing yield "" rather than
    // null.
    return sug == null ? "" : sug;
  }
}
