/*
 * Draws RecyclerView items while they are dragged or swiped. onDraw moves the view by dX and dY,
 * and on API 21 and later, while the item is active, raises it above every sibling, saving its
 * first elevation in a view tag. clearView restores that saved elevation and resets the
 * translation. All per-item state lives in view tags, so one shared instance serves every list.
 */
package app.core;

import com.melrivio.android.carsharing.vancouver.R;

import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

public class DefaultTouchUIUtil implements ItemTouchUIUtil {
  /**
   * Shared instance; the class has no fields, so all state is kept on the views themselves.
   */
  public static final ItemTouchUIUtil INSTANCE = new DefaultTouchUIUtil();

  @Override
  public void clearView(View view) {
    if (Build.VERSION.SDK_INT >= 21) {
      Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
      if (tag != null && (tag instanceof Float)) {
        ViewCompat.setElevation(view, (Float) tag);
      }
      // Clearing the tag makes the next drag record a fresh original elevation.
      view.setTag(R.id.item_touch_helper_previous_elevation, null);
    }

    view.setTranslationX(0.0f);
    view.setTranslationY(0.0f);
  }

  @Override
  public void onDraw(
      Canvas c,
      RecyclerView recyclerView,
      View view,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive) {
    if (Build.VERSION.SDK_INT >= 21) {
      if (isCurrentlyActive) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        // Recording only when no tag exists keeps the original value; without this check, later
        // frames would save the already-raised elevation.
        if (tag == null) {
          Float originalElevation = ViewCompat.getElevation(view);
          // Starting at 0 means siblings with negative elevation are ignored, so the dragged view
          // always ends up at 1 or more.
          float maxElevation = 0.0f;
          int childCount = recyclerView.getChildCount();
          for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != view) {
              float elevation = ViewCompat.getElevation(child);
              if (elevation > maxElevation) {
                maxElevation = elevation;
              }
            }
          }
          // For example, if the highest sibling is at 4, the dragged view is raised to 5.
          ViewCompat.setElevation(view, 1.0f + maxElevation);
          view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }
      }
    }

    view.setTranslationX(dX);
    view.setTranslationY(dY);
  }

  @Override
  public void onDrawOver(
      Canvas ignored, RecyclerView ignored2, View ignored3, float ignored4, float ignored5,
      int ignored6, boolean ignored7) {

  }

  @Override
  public void onSelected(View view) {

  }
}
