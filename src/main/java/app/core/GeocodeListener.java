package app.core;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;

import java.util.List;

/**
 * Receives geocoding features on the main thread; null when the request failed.
 */
public interface GeocodeListener {
    void onAddressesFound(List<CarmenFeature> addresses);
}
