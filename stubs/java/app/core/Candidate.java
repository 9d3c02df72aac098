package app.core;

/**
 * Compile-only stand-in for the map library's filter candidate type (the app maker's map library is not
 * served); nothing in the app filters through it.
 */
public interface Candidate {
}
