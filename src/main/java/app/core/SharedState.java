/*
 * Process-wide holder for a context and a list of integer indices; the JVM creates it once, the
 * first time getInstance loads the nested Holder class.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public class SharedState {
    public Context context;
    public ArrayList<Integer> indices;
    public static class Holder {
        public static final SharedState INSTANCE = new SharedState();
    }

    public static SharedState getInstance() {
        return Holder.INSTANCE;
    }

    private SharedState() {
        indices = new ArrayList<Integer>();
    }
}
