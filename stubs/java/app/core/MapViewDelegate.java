package app.core;

import com.baidu.mapapi.map.MapView;
import java.util.List;

/**
 * Compile-only stand-in for the source registry of the Baidu adapter of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (MapViewAdapter.createDelegate).
 * Members are the ones those files call; nothing in the app reaches it.
 */
public class MapViewDelegate extends SourceRegistry {
  public final MapView mapView;
  public final MapOverlayManager map;

  public MapViewDelegate(MapViewAdapter adapter, MapView mapView, MapOverlayManager map) {
    super(adapter.context);
    this.mapView = mapView;
    this.map = map;
  }

  @Override
  public void addFeatureLayer(String id, LayerType type, List<MapItem> items) {
  }

  @Override
  public void removeFeatureLayer(String id) {
  }

  @Override
  public void showLayer(String id) {
  }

  @Override
  public void hideLayer(String id) {
  }

  @Override
  public void selectFeature(String entityId) {
  }

  @Override
  public void deselectAll() {
  }

  @Override
  public String addCircle(SnapshotRequest request) {
    return null;
  }

  @Override
  public void removeFeature(String id) {
  }
}
