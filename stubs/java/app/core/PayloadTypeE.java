package app.core;

/**
 * Stand-in for one of the Bluetooth box's vendor payload types (format not available): it matches
 * no frame.
 */
public class PayloadTypeE implements CommandResponse {

    public PayloadTypeE(CommandFrame frame) {
    }

    public static boolean isPayloadMatching(CommandFrame frame) {
        return false;
    }
}
