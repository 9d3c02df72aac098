package app.core;

/**
 * Marks the feature whose entity id is given as selected.
 */
public interface MapSelectionHost {
  void updateSource(String id);
}
