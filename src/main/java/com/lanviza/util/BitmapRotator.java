package com.lanviza.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {

    /**
     * Screen frames read from GL come bottom row first; this returns the rows in display order.
     */
    public static int[] rotate(int[] pixels, int width, int height) {
        final int[] result = new int[width * height];
        for (int row = 0; row < height; row++) {
            System.arraycopy(pixels, row * width, result, (height - 1 - row) * width, width);
        }
        return result;
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
