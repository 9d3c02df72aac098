package com.lanviza.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Finds the root views of the app's windows through the platform's window list (read by
 * reflection), and the window a root view belongs to.
 */
public class RootViewFinder {

    /**
     * Returns null when the window list can't be read.
     */
    public static View[] findAll() {
        try {
            final Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            final Method getInstance = global.getMethod("getInstance");
            final Object instance = getInstance.invoke(null);
            final Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            final Object value = views.get(instance);
            synchronized (instance) {
                if (value instanceof List) {
                    return (View[]) ((List) value).toArray(new View[0]);
                }
                if (value instanceof View[]) {
                    return ((View[]) value).clone();
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

    public static View[] getRootViews() {
        final View[] views = findAll();
        return views == null ? new View[0] : views;
    }

    /**
     * The window of a decor view (its own mWindow field), else of the activity that holds it.
     */
    public static Window findWindow(View view) {
        if (view == null) {
            return null;
        }
        for (Class<?> c = view.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField("mWindow");
                field.setAccessible(true);
                final Object window = field.get(view);
                if (window instanceof Window) {
                    return (Window) window;
                }
            } catch (Throwable t) {
            }
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
