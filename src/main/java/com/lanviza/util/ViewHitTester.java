package com.lanviza.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the view under a screen point and names it for tap events.
 */
public class ViewHitTester {

    /**
     * The deepest visible view whose screen bounds hold (x, y), or null.
     */
    public static View hitTest(View view, int x, int y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (x < location[0] || y < location[1] || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                final View hit = hitTest(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view;
    }

    /**
     * The view's id name, else its text, else its content description, else its class name; null
     * for no view.
     */
    public static String getViewLabel(View view) {
        if (view == null) {
            return null;
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view.getContentDescription() != null) {
            return view.getContentDescription().toString();
        }
        return view.getClass().getSimpleName();
    }
}
