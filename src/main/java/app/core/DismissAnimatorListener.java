/*
 * Restores a list item's view after its dismiss animation ends, using the height and layout params
 * saved before the animation started.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.baidu.mapapi.map.WearMapView;

public class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final int savedHeight;
    public final ViewGroup.LayoutParams savedParams;
    public final ViewHolderItem holder;

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewHolderItem.DismissCallbacks callbacks = holder.callbacks;
        // holder.callbacks must be a WearDismissCallbacks, or this cast throws. The listener taken
        // from its map view is optional and is skipped when it is null.
        WearMapView.b dismissListener = ((WearDismissCallbacks) callbacks).mapView.a;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // The horizontal slide is undone, and the saved height is written back into the saved
        // params. The params are then applied again so the view lays out at its earlier size.
        holder.view.setTranslationX(0.0f);
        // Reset view presentation
        savedParams.height = savedHeight;
        holder.view.setLayoutParams(savedParams);
    }

    public DismissAnimatorListener(ViewHolderItem holder, ViewGroup.LayoutParams savedParams, int savedHeight) {
        this.holder = holder;
        this.savedParams = savedParams;
        this.savedHeight = savedHeight;
    }
}
