package app.core;

import java.io.File;
import java.util.Comparator;

/**
 * Compile-only stand-in for the oldest-first file comparator of an unidentified library (not
 * served), used only by the unreached orphan OldLogCleaner. Members are the ones its callers use;
 * nothing in the app reaches it.
 */
public class FileAgeComparator implements Comparator<File> {
  @Override
  public int compare(File a, File b) {
    return Long.compare(a.lastModified(), b.lastModified());
  }
}
