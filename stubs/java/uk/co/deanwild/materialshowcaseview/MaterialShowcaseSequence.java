// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence (MaterialShowcaseView
// library, not served from Maven Central). The app fills the fields itself and calls start(): the
// queued showcases are shown one after the other, the step reached is stored in prefStorage and -1
// once the last one is dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

public class MaterialShowcaseSequence {

  public final Activity activity;
  public boolean singleUse;
  public PrefsManager prefStorage;
  public final Queue<MaterialShowcaseView> queue = new LinkedList<>();
  public int resumeIndex;

  public MaterialShowcaseSequence(Activity activity) {
    this.activity = activity;
  }

  public void start() {
    showNext();
  }

  private void showNext() {
    MaterialShowcaseView next = queue.poll();
    if (next == null) {
      if (singleUse && prefStorage != null) {
        prefStorage.setStatus(PrefsManager.SEQUENCE_FINISHED);
      }
      return;
    }
    next.dismissListener = new Runnable() {
      @Override
      public void run() {
        resumeIndex++;
        if (singleUse && prefStorage != null) {
          prefStorage.setStatus(resumeIndex);
        }
        showNext();
      }
    };
    next.show(activity);
  }
}
