/*
 * Implements ViewHolderState.Callback2 with no members of its own and ignores the manager passed
 * in.
 */
package app.core;

public class MapStateCallback implements ViewHolderState.Callback2 {

    public MapStateCallback(MapOverlayManager mapOverlayManager) {
    }
}
