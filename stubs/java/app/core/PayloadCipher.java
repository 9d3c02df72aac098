package app.core;

/**
 * Stand-in for the Bluetooth box's payload cipher (vendor code, not available). It leaves payloads
 * as they are; no decoding is done here.
 */
public class PayloadCipher {

    public PayloadCipher(String vehicleUid, String sessionKeyWithHeader) {
    }

    public byte[] decrypt(byte[] data) {
        return data;
    }
}
