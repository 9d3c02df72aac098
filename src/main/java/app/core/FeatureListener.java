package app.core;

import java.util.List;

/**
 * Tap on one or more map features.
 */
public interface FeatureListener {
  void onFeaturesClick(List<MapFeature> features);
}
