// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseView and its Builder
// (MaterialShowcaseView library, not served from Maven Central). Only the members the app calls.
// show() lays a tinted overlay with the title, the text and the dismiss label over the activity;
// a tap dismisses it (single-use showcases are then marked done in PrefsManager).
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class MaterialShowcaseView extends FrameLayout {

  private View target;
  private RectangleShape shape;
  private CharSequence titleText;
  private CharSequence contentText;
  private CharSequence dismissText;
  private boolean dismissOnTouch;
  private boolean targetTouchable;
  private boolean renderOverNav;
  private int maskColour = Color.argb(230, 0, 0, 0);
  private long delay;
  private long fadeDuration;
  private String singleUseId;
  Runnable dismissListener;

  public MaterialShowcaseView(Activity activity) {
    super(activity);
  }

  public void setTarget(View target) {
    this.target = target;
  }

  public void setShape(RectangleShape shape) {
    this.shape = shape;
  }

  /**
   * Adds the overlay to the activity's content after the delay; false when a single-use showcase
   * was already dismissed.
   */
  public boolean show(final Activity activity) {
    if (singleUseId != null && dismissListener == null && new PrefsManager(activity, singleUseId).getStatus() == PrefsManager.SEQUENCE_FINISHED) {
      return false;
    }
    setBackgroundColor(maskColour);
    setClickable(true);
    LinearLayout texts = new LinearLayout(activity);
    texts.setOrientation(LinearLayout.VERTICAL);
    for (CharSequence text : new CharSequence[] { titleText, contentText, dismissText }) {
      if (text != null) {
        TextView view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        texts.addView(view);
      }
    }
    addView(texts, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root != null && getParent() == null) {
          root.addView(MaterialShowcaseView.this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
      }
    }, delay);
    return true;
  }

  public void hide() {
    // Inside a sequence the sequence keeps the status.
    if (singleUseId != null && dismissListener == null) {
      new PrefsManager(getContext(), singleUseId).setStatus(PrefsManager.SEQUENCE_FINISHED);
    }
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
    if (dismissListener != null) {
      dismissListener.run();
    }
  }

  public static class Builder {

    private final Activity activity;
    private final MaterialShowcaseView showcaseView;

    public Builder(Activity activity) {
      this.activity = activity;
      this.showcaseView = new MaterialShowcaseView(activity);
    }

    public Builder setTarget(View target) {
      showcaseView.setTarget(target);
      return this;
    }

    public Builder setShape(RectangleShape shape) {
      showcaseView.setShape(shape);
      return this;
    }

    public Builder setTitleText(int resId) {
      return setTitleText(activity.getString(resId));
    }

    public Builder setTitleText(CharSequence text) {
      showcaseView.titleText = text;
      return this;
    }

    public Builder setContentText(int resId) {
      return setContentText(activity.getString(resId));
    }

    public Builder setContentText(CharSequence text) {
      showcaseView.contentText = text;
      return this;
    }

    public Builder setDismissText(int resId) {
      showcaseView.dismissText = activity.getString(resId);
      return this;
    }

    public Builder setDismissOnTouch(boolean dismissOnTouch) {
      showcaseView.dismissOnTouch = dismissOnTouch;
      return this;
    }

    public Builder setTargetTouchable(boolean targetTouchable) {
      showcaseView.targetTouchable = targetTouchable;
      return this;
    }

    public Builder setMaskColour(int maskColour) {
      showcaseView.maskColour = maskColour;
      return this;
    }

    public Builder setDelay(int delayMillis) {
      showcaseView.delay = delayMillis;
      return this;
    }

    public Builder setFadeDuration(int fadeDurationMillis) {
      showcaseView.fadeDuration = fadeDurationMillis;
      return this;
    }

    public Builder singleUse(String showcaseId) {
      showcaseView.singleUseId = showcaseId;
      return this;
    }

    public Builder renderOverNavigationBar() {
      showcaseView.renderOverNav = true;
      return this;
    }

    public MaterialShowcaseView build() {
      return showcaseView;
    }

    public MaterialShowcaseView show() {
      showcaseView.show(activity);
      return showcaseView;
    }
  }
}
