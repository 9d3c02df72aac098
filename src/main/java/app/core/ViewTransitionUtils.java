/*
 * View helpers for transitions: reading alpha relative to a saved value, setting all four edges at
 * once, and converting a Matrix between a view's local coordinates and the window by walking up
 * the parent chain.
 */
package app.core;

import com.melrivio.android.carsharing.vancouver.R;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public class ViewTransitionUtils {

    public void setTransitionAlpha(View view, float alpha) {
        throw null;
    }

    public void clearNonTransitionAlpha(View view) {
        throw null;
    }

    public void saveNonTransitionAlpha(View view) {
        throw null;
    }

    public float getTransitionAlpha(View view) {
        // With a saved tag, the result is the view's alpha divided by it: alpha 0.5 with 0.8 saved
        // gives 0.625. Without the tag, the raw alpha is returned.
        Float saved = (Float) view.getTag(R.id.save_non_transition_alpha);
        return saved != null ? view.getAlpha() / saved : view.getAlpha();
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right,
                                      int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        final ViewParent parent = view.getParent();

        if (parent instanceof View) {
            final View parentView = (View) parent;

            // Recursing first applies ancestors from the root down, and the pre-operations put
            // this view's own steps nearest the point. A local point therefore goes through the
            // view matrix, then the left/top offset, then the parent's scroll, then the ancestors.
            transformMatrixToGlobal(parentView, matrix);

            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }

        // Example: a view at left 10, top 20, inside an untransformed root scrolled down by 5,
        // maps local (0,0) to (10,15).
        matrix.preTranslate(view.getLeft(), view.getTop());

        final Matrix viewMatrix = view.getMatrix();

        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        final ViewParent parent = view.getParent();

        if (parent instanceof View) {
            final View parentView = (View) parent;

            // Mirror of transformMatrixToGlobal: post-operations with negated offsets build the
            // inverse mapping, from window coordinates to view coordinates.
            transformMatrixToLocal(parentView, matrix);

            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }

        matrix.postTranslate(-view.getLeft(), -view.getTop());

        final Matrix viewMatrix = view.getMatrix();

        if (!viewMatrix.isIdentity()) {
            final Matrix inverse = new Matrix();
            // A view matrix that cannot be inverted, such as one with zero scale, is left out
            // rather than failing.
            if (viewMatrix.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }
}
