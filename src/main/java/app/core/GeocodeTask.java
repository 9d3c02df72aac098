package app.core;

import android.os.AsyncTask;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import java.io.IOException;

import retrofit2.Response;

public class GeocodeTask extends AsyncTask<LatLng, Void, String> {

  public GeocodeTask(StringResultTask resultTask) {

  }

  /**
   * Only the first coordinate is used, and a single result is requested. An I/O failure leaves the
   * response null.
   */
  @Override
  public String doInBackground(final LatLng... params) {
    GeocodingResult response = null;
    GeocodingRequest.Builder builder = GeocodingRequest.builder();
    builder.setAccessToken(BuildConfigurationUtils.getConfiguration().getMapbox().getAccessToken());
    builder.setQuery(Point.fromLngLat(params[0].getLongitude(), params[0].getLatitude()));
    builder.setLimit(1);

    ApiService client = builder.build();

    try {
      final Response<GeocodingResult> resp = client.execute();
      response = resp.body();
    } catch (IOException e) {
      Object[] logArgs = { e.getMessage() };
    }

    String sug = null;

    if (response != null) {
      final GeocodingResultData cresponse = (GeocodingResultData) response;
      if (cresponse.features != null && !cresponse.features.isEmpty()) {
        final PlaceFeatureData feature = (PlaceFeatureData) cresponse.features.get(0);
        sug = feature.primaryName;
        // Names made only of digits are passed over: primary, then secondary, then fallback. The
        // fallback is kept even if it is all digits.
        if (sug == null || sug.matches("[0-9]+"))
        {
          sug = feature.secondaryName;
        }

        if (sug == null || sug.matches("[0-9]+"))
        {
          sug = feature.fallbackName;
        }
      }
    }

    // Never returns null; no response, no features or no name gives an empty string.
    return sug == null ? "" : sug;
  }
}
