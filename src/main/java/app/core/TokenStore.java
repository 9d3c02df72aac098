/*
 * Holds one token that can be read, checked for emptiness and cleared.
 */
package app.core;

public interface TokenStore {
    void clear();

    boolean isEmpty();

    String getToken();
}
