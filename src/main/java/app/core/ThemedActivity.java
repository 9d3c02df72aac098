package app.core;

import android.support.v7.app.AppCompatActivity;

/**
 * AppCompat base of the app's screens.
 */
public class ThemedActivity extends AppCompatActivity {

  /**
   * Cleared by a screen that must not be left with the back key.
   */
  public boolean backEnabled = true;
}
