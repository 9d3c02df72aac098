package com.lanviza.util;

public class YuvConverter {

    /**
     * NV21 preview frame to ARGB, grey from the luma plane.
     */
    public static void convertToArgb(int[] argb, byte[] yuv, int width, int height) {
        final int size = width * height;
        for (int i = 0; i < size; i++) {
            final int y = yuv[i] & 0xff;
            argb[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
    }
}
