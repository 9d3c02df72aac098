package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields validated together; the screen stores the first invalid one in firstInvalidView.
 */
public final class ValidationGroup {

  public final List<Groupable> groupables = new ArrayList<>();

  public View firstInvalidView;

  public interface Groupable {
    boolean isInvalid();
  }
}
