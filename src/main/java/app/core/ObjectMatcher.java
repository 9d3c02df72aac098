/*
 * Single-method test of whether any given object meets some condition.
 */
package app.core;

public interface ObjectMatcher {

    boolean matches(Object item);

}
