package app.core;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Compile-only stand-in for Bugsnag's package-private session tracker (bugsnag-android-core) as
 * the unreached EventDeliveryTask uses it. Members are the ones that file uses; nothing in the app
 * reaches it.
 */
public class SessionDelivery {
  public final Semaphore semaphore = new Semaphore(1);
  public Storage storage;
  public Metadata metadata;
  public Settings settings;

  /** The store of sessions not yet sent. */
  public static class Storage {
    public List<File> findStoredFiles() {
      return null;
    }

    public void deleteStoredFiles(Collection<File> files) {
    }

    public void requeue(Collection<File> files) {
    }

    public void write(SessionRecord record) {
    }
  }

  /** What each payload carries besides the session. */
  public static class Metadata {
    public String apiKey;
    public Object sessionInfo;
  }

  /** The delivery settings. */
  public static class Settings {
    public Object callback;
    public List<DeliveryListener> listeners;
  }
}
