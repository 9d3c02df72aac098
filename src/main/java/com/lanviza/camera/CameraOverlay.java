package com.lanviza.camera;

import android.content.Context;

public class CameraOverlay extends DraggableOverlay {

    public FrontCameraCapture capture;
    public final FrameListener listener;

    public CameraOverlay(Context context, FrameListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void addOverlay(Context context) {
        // Only one capture is created per overlay. start() must precede attach(), because attach()
        // adds the view that start() creates.
        if (capture == null) {
            capture = new FrontCameraCapture(context, listener);
            capture.start(context);
            capture.attach(this);
        }
        super.addOverlay(context);
    }

    @Override
    public void removeOverlay(Context context) {
        if (capture != null) {
            capture.stop();
            // Cleared so that the next addOverlay() opens the camera again.
            capture = null;
        }
        super.removeOverlay(context);
    }
}
