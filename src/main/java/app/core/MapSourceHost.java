package app.core;

import java.util.List;

/**
 * Adds and removes a map's feature layers by id.
 */
public interface MapSourceHost {
  void addSource(String id, LayerType type, List<MapItem> items);

  void removeSource(String id);
}
