package app.core;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layers of a map. Feature taps go to featureListeners, taps on empty map to
 * locationListeners.
 */
public abstract class SourceRegistry {
  public final Context context;
  public final List<FeatureListener> featureListeners = new ArrayList<>();
  public final List<CameraListener> locationListeners = new ArrayList<>();
  public final Map<String, MapFeature> lookup = new HashMap<>();

  public SourceRegistry(Context context) {
    this.context = context;
  }

  public abstract void addFeatureLayer(String id, LayerType type, List<MapItem> items);

  public abstract void removeFeatureLayer(String id);

  public abstract void showLayer(String id);

  public abstract void hideLayer(String id);

  public abstract void selectFeature(String entityId);

  public abstract void deselectAll();

  public abstract String addCircle(SnapshotRequest request);

  public abstract void removeFeature(String id);

  public void onStyleLoaded(Style style) {
  }
}
