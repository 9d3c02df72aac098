package app.core;

/**
 * Options of the local store's write calls. The store needs none.
 */
public enum ImportFlag {
}
