package app.core;

import android.os.Bundle;

/**
 * Lifecycle calls a map forwards to its renderer.
 */
public interface MapStyleHost {
  void onCreate(Bundle savedInstanceState);

  void onCreate();

  void onStart();

  void onResume();

  void onPause();

  void onSaveInstanceState(Bundle savedInstanceState);

  void onLowMemory();

  void onStop2();

  void onStop();

  void onDestroy();
}
