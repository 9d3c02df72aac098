/*
 * A one-shot global layout listener for a snackbar layout. On the first layout pass, if the layout
 * sits in a CoordinatorLayout, it installs DisableSwipeBehavior and reapplies the params. It then
 * removes itself, so later layouts leave the snackbar alone.
 */
package app.core;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.util.DisableSwipeBehavior;

public class SnackbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final Snackbar.SnackbarLayout layout;

  public SnackbarLayoutListener(BottomSheetTripFragment bottomSheetTripFragment,
                         Snackbar.SnackbarLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onGlobalLayout() {
    ViewGroup.LayoutParams layoutParams = this.layout.getLayoutParams();
    // Behaviors exist only on CoordinatorLayout params; under any other parent the params are left
    // unchanged.
    if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
      CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) layoutParams;
      param.setBehavior(new DisableSwipeBehavior());
      // Reapplying the params makes the view pick up the new behavior.
      this.layout.setLayoutParams(param);
    }
    ViewTreeObserver observer =
        this.layout.getViewTreeObserver();
    // Removing the listener here stops it from running on every later layout, including the pass
    // that setLayoutParams triggers.
    observer.removeOnGlobalLayoutListener(this);
  }
}
