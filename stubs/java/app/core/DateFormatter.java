package app.core;

import java.util.Date;

/**
 * Compile-only stand-in for Bugsnag's package-private date formatter (bugsnag-android-core), used
 * by the unreached SessionRecord. Nothing in the app reaches it.
 */
public final class DateFormatter {
  public static String format(Date date) {
    return null;
  }
}
