/*
 * Mutable holder whose stateCode starts at 2 in each new instance.
 */
package app.core;

public final class SwipeState {
    public int stateCode = 2;

}
