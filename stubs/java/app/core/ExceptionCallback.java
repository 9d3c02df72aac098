package app.core;

/**
 * Compile-only stand-in for the Bugsnag configuration (bugsnag-android-core, served only under
 * other member names) that the unreached ExceptionSerializer reads its frame filters from.
 * Nothing in the app reaches it.
 */
public class ExceptionCallback {
  public String[] values;
}
