/*
 * Lazily created single registry that holds a mutable list of RegistryListener entries.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton with listeners
 */
public class ListenerRegistry2 {
    /**
     * the instance
     */
    public static volatile ListenerRegistry2 instance;
    /**
     * listeners
     */
    public List<RegistryListener> listeners;

    public ListenerRegistry2() {
        this.listeners = null;
        this.listeners = new ArrayList();
    }

    /**
     * get the instance
     * @return the instance
     */
    public static ListenerRegistry2 getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (ListenerRegistry2.class) {
                if (instance == null) {
                    instance = new ListenerRegistry2();
                }
            }
        }
        return instance;
    }

}
