package app.core;

/**
 * Compile-only stand-in for cardview-v7's package-private CardViewDelegate, the parameter type of
 * the unreached CardDelegate (a copy of cardview's package-private CardViewImpl). Members are the
 * ones its callers use; nothing in the app reaches it.
 */
public interface CardRef {
}
