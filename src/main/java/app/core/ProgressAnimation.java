package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Animates a progress bar's progress from one value to another.
 */
public class ProgressAnimation extends Animation {
    public final ProgressBar progressBar;
    public final float from;
    public final float to;

    public ProgressAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        setDuration(1000);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
