package app.core;

import java.io.File;

/**
 * Compile-only stand-in for a log file manager of an unidentified library (not served), used only
 * by the unreached orphan OldLogCleaner. Members are the ones its callers use; nothing in the app
 * reaches it.
 */
public class LogFileManager {
  public static String logDirPath = "";
  public static String fileTag = "";

  public void processFile(File file) {
  }

  public void pruneFiles(File[] files) {
  }
}
