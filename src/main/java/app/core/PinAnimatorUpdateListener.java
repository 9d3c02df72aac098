/*
 * Copies each animation frame's value into one slot of the PIN field and asks the field to redraw.
 */
package app.core;

import android.animation.ValueAnimator;

import com.alimuzaffar.lib.pin.PinEntryEditText;

/**
 * Stores the animated value for one character of a {@link PinEntryEditText} and redraws it.
 */
public class PinAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PinEntryEditText editText;
    public final int index;

    public PinAnimatorUpdateListener(final PinEntryEditText editText,
                                      final int index) {
        this.editText = editText;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final Float value = (Float) animation.getAnimatedValue();
        // The animated value must be a Float, and index must fall within k's bounds, or this line
        // throws.
        editText.k[index] = value;
        editText.invalidate();
    }
}
