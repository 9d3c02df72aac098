package app.core;

/**
 * Shows and hides a map's feature layers by id.
 */
public interface MapLayerHost {
  void hideSource(String id);

  void showSource(String id);
}
