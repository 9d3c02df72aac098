// Stand-in for the layer side of the app maker's map library (not served): keeps every layer,
// the hidden layers, the selected entity and the circles it is given in public fields.
package com.melrivio.maps.multimap;

import android.content.Context;

import app.core.LayerType;
import app.core.MapItem;
import app.core.MapMarker;
import app.core.SnapshotRequest;
import app.core.SourceRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInLayers extends SourceRegistry {
  public final Map<String, LayerType> types = new LinkedHashMap<>();
  public final Map<String, List<MapItem>> items = new LinkedHashMap<>();
  public final Set<String> hidden = new LinkedHashSet<>();
  public final Map<String, SnapshotRequest> circles = new LinkedHashMap<>();
  public String selectedId;
  public int nextCircleId;

  public StandInLayers(Context context) {
    super(context);
  }

  @Override
  public void addFeatureLayer(String id, LayerType type, List<MapItem> layerItems) {
    types.put(id, type);
    items.put(id, new ArrayList<>(layerItems));
  }

  @Override
  public void removeFeatureLayer(String id) {
    types.remove(id);
    items.remove(id);
  }

  @Override
  public void showLayer(String id) {
    hidden.remove(id);
  }

  @Override
  public void hideLayer(String id) {
    hidden.add(id);
  }

  @Override
  public void selectFeature(String entityId) {
    selectedId = entityId;
    for (List<MapItem> layer : items.values()) {
      for (MapItem item : layer) {
        if (item instanceof MapMarker) {
          ((MapMarker) item).selected = entityId.equals(((MapMarker) item).properties.get("entity_id"));
        }
      }
    }
  }

  @Override
  public void deselectAll() {
    selectedId = null;
    for (List<MapItem> layer : items.values()) {
      for (MapItem item : layer) {
        if (item instanceof MapMarker) ((MapMarker) item).selected = false;
      }
    }
  }

  @Override
  public String addCircle(SnapshotRequest request) {
    String id = String.valueOf(nextCircleId++);
    circles.put(id, request);
    return id;
  }

  @Override
  public void removeFeature(String id) {
    circles.remove(id);
  }
}
