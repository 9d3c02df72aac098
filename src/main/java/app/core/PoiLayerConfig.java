package app.core;

/**
 * Configuration object for POI related layer
 */

public class PoiLayerConfig extends MapLayerConfig {
    public PoiLayerConfig() {
        // Every instance starts with the same type, name and level; this constructor takes no
        // values.
        type = 4;
        name = "mappoi";
        level = 50;
    }
}
