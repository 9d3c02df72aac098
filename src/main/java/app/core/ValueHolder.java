/*
 * Empty generic interface with one type parameter and no methods.
 */
package app.core;

public interface ValueHolder<T> {
}
