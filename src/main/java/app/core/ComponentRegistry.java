/*
 * Abstract holder of three public, mutable listener lists for camera moves, readiness and map long
 * clicks, each starting empty; nothing shown here notifies them.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class ComponentRegistry {

    public List<CameraMoveListener> handlers = new ArrayList<>();
    public List<ReadyListener> observers = new ArrayList<>();
    public List<MapLongClickListener> listeners = new ArrayList<>();

    public ComponentRegistry() {
    }
}
