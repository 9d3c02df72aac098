package app.core;

/**
 * Compile-only stand-in for Bugsnag's package-private User (bugsnag-android-core), held by the
 * unreached SessionRecord. Nothing in the app reaches it.
 */
public class User {
}
