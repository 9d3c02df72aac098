// Stand-in for uk.co.deanwild.materialshowcaseview.PrefsManager (MaterialShowcaseView library, not
// served from Maven Central). Keeps a showcase's status (0 never shown, n steps done, -1 finished)
// in the "material_showcaseview_prefs" preferences under "status_<id>".
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;

public class PrefsManager {

  public static final int SEQUENCE_NEVER_STARTED = 0;
  public static final int SEQUENCE_FINISHED = -1;
  private static final String PREFS_NAME = "material_showcaseview_prefs";

  private final Context context;
  private final String showcaseId;

  public PrefsManager(Context context, String showcaseId) {
    this.context = context;
    this.showcaseId = showcaseId;
  }

  public int getStatus() {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("status_" + showcaseId, SEQUENCE_NEVER_STARTED);
  }

  void setStatus(int status) {
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("status_" + showcaseId, status).apply();
  }
}
