package app.core;

/**
 * Compile-only stand-in for the result parcelable (obfuscated in Play services location) passed to
 * the unreached ResultCallback. Nothing in the app reaches it.
 */
public class ResultData {
}
