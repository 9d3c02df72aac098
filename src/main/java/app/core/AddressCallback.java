package app.core;

/**
 * Receives the address label resolved for a point (AddressTask); empty when none was found.
 */
public interface AddressCallback {
    void onAddress(String address);
}
