/*
 * Enum with three constants and no fields or methods.
 */
package app.core;

public enum DataSource2 {
    SOURCE, TRANSFORMED, NONE
}
