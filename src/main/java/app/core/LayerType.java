/*
 * Lists three layer kinds: symbol, fill and line.
 */
package app.core;

public enum LayerType {
    SYMBOL,
    FILL,
    LINE
}
