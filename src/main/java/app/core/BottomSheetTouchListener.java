/*
 * Lets a touched view inside a NestedScrollView handle drags itself: a move event switches off the
 * outer scroll view's nested scrolling, and lifting the finger switches it back on. The event is
 * then passed to the view and always consumed.
 */
package app.core;

import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;

import com.melrivio.carshare.fragments.BottomSheetParkingFragment;

public class BottomSheetTouchListener implements View.OnTouchListener {

    /**
     * The fragment argument is not stored; the listener keeps no state.
     */
    public BottomSheetTouchListener(BottomSheetParkingFragment bottomSheetParkingFragment) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 1 is MotionEvent.ACTION_UP and 2 is ACTION_MOVE; other actions, such as DOWN,
        // leave the scroll setting unchanged.
        if (action != 1) {
            if (action == 2) {
                ((NestedScrollView) view.getParent().getParent().getParent()).setNestedScrollingEnabled(false);
            }
        } else {
            ((NestedScrollView) view.getParent().getParent().getParent()).setNestedScrollingEnabled(true);
        }
        view.onTouchEvent(motionEvent);
        return true;
    }
}
