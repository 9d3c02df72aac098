package com.melrivio.carshare.ble.utils;

public class CommonUtil {

    /**
     * Big-endian unsigned 16-bit value of the first two bytes.
     */
    public static int fromTwoByteArray(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }
}
