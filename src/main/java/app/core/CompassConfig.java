/*
 * Sets up a TextHandler with code 0, name "compass" and state 0.
 */
package app.core;

public class CompassConfig extends TextHandler {
    public CompassConfig() {
        code = 0;
        name = "compass";
        state = 0;
    }
}
