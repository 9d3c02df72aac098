package app.core;

/**
 * One item of a map layer.
 */
public class MapItem {
  public String id;

  public MapItem(String id) {
    this.id = id;
  }
}
