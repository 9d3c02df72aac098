/*
 * Callback interface whose one method, onReady, takes no arguments and returns nothing.
 */
package app.core;

public interface ReadyListener {
    public abstract void onReady();
}
