/*
 * TextHandler preset with type 6, name "tile" and capacity 500.
 */
package app.core;

public class TileOptions extends TextHandler {

    public TileOptions() {
        type = 6;
        name = "tile";
        capacity = 500;
    }
}
