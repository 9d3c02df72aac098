package app.core;

/**
 * Clears the selection of every layer.
 */
public interface MapRefreshHost {
  void refresh();
}
