package app.core;

import android.app.Activity;
import android.view.View;

/**
 * A toolbar tool the helper tour can point at.
 */
public class HelperFeature {

  public final Activity activity;
  public final int viewId;
  public final int textId;
  public final int titleId;

  public HelperFeature(Activity activity, int viewId, int textId, int titleId) {
    this.activity = activity;
    this.viewId = viewId;
    this.textId = textId;
    this.titleId = titleId;
  }

  /**
   * True when the tool is on screen and its helper was not dismissed yet.
   */
  public boolean isAvailable() {
    View view = activity.findViewById(viewId);
    return view != null && view.getVisibility() == View.VISIBLE
        && !AppUtils.isShowcaseDismissed(activity, activity.getResources().getResourceEntryName(viewId));
  }
}
