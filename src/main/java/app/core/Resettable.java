package app.core;

/**
 * A filter section that can go back to its unfiltered state.
 */
public interface Resettable {
    void reset();
}
