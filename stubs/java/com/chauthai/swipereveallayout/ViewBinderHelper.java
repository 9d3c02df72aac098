package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ViewBinderHelper of the swipe-reveal-layout library (not served): remembers which
 * row layout belongs to which item id.
 */
public class ViewBinderHelper {

    public final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    public boolean openOnlyOne = false;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
    }
}
