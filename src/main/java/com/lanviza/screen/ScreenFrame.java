package com.lanviza.screen;

/**
 * A raw frame of screen pixels.
 */
public class ScreenFrame {
    public int[] pixels;
    public int width;
    public int height;

    public int[] getRawPixels() {
        return pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
