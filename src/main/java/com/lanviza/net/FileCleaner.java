package com.lanviza.net;

import java.io.File;

import com.lanviza.http.ResponseCallback;

/**
 * Callback that deletes the given files once the request has finished.
 */
public class FileCleaner extends ResponseCallback {

  public String[] paths;

  public FileCleaner(String... paths) {
    this.paths = paths;
  }

  @Override
  public void onFinished(String response) {
    super.onFinished(response);
    if (paths == null) {
      return;
    }

    if (paths.length == 0) {
      return;
    }

    // Each path is tried on its own; a null path or failed delete does not stop the rest.
    for (String path : paths) {
      try {
        File file = new File(path);
        file.delete();
      } catch (Exception e) {
        // Ignore it
      }
    }
  }
}
