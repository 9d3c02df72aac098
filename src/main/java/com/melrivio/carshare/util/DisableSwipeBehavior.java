package com.melrivio.carshare.util;

import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

/**
 * Keeps a view (the countdown snackbar) from being swiped away.
 */
public class DisableSwipeBehavior extends SwipeDismissBehavior<View> {

    @Override
    public boolean canSwipeDismissView(View view) {
        return false;
    }
}
