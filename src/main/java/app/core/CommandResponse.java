package app.core;

/**
 * A message decoded from the Bluetooth box and handed to CommandFrameReceiver's listeners.
 */
public interface CommandResponse {
}
