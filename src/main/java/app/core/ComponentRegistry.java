package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class ComponentRegistry {

    /**
     * All three lists start empty and mutable.
     */
    public List<CameraListener2> handlers = new ArrayList<>();
    public List<ReadyListener> observers = new ArrayList<>();
    public List<Listener2> listeners = new ArrayList<>();

    public ComponentRegistry() {
    }
}
