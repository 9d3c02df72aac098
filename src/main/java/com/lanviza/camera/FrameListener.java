package com.lanviza.camera;

import android.graphics.Bitmap;

public interface FrameListener {
    void onFrame(long time, Bitmap frame);
}
