/*
 * Sets a MapDefaultsBase named "map" to zoom bounds 6 to 10.
 */
package app.core;

public class MapDefaults extends MapDefaultsBase {
    public MapDefaults() {
        this.minZoom = 6;
        this.name = "map";
        this.maxZoom = 10;
    }
}
