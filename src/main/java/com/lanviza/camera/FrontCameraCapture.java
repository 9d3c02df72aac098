package com.lanviza.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanviza.util.BitmapRotator;
import com.lanviza.util.YuvConverter;

import java.util.Timer;
import java.util.TimerTask;

import app.core.Logger;

public class FrontCameraCapture {

    public final static int MAX_SURFACE_SIZE = 75;
    public int cameraId = -1;
    public FrameListener listener;
    public Camera camera = null;
    public byte[] buffer = null;
    public boolean frameReady = false;
    public int displayRotation = 0;
    public Timer timer;
    public CaptureTask captureTask = new CaptureTask();
    public PreviewSurfaceCallback surfaceCallback = new PreviewSurfaceCallback();
    public SurfaceView surfaceView;
    public WindowManager windowManager;
    public ViewGroup parent;
    public int previewWidth = 0;
    public int previewHeight = 0;

    public FrontCameraCapture(Context context, FrameListener listener) {
        this.listener = listener;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Returns the first front-facing camera index, or -1 if there is none.
     */
    private int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int ix = 0; ix < Camera.getNumberOfCameras(); ix++) {
            Camera.getCameraInfo(ix, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return ix;
            }
        }
        return -1;
    }

    public void stop() {
        // The timer is cancelled before release, so it stops handing buffers to a camera that is
        // about to be released.
        detach();
        releaseCamera();
    }

    public void attach(ViewGroup parent) {
        if (this.parent == null) {
            this.parent = parent;
            // surfaceView is created in openCamera, so start() must run before attach().
            parent.addView(surfaceView);
        }

        if (timer == null) {
            timer = new Timer();
            // Runs immediately, then every second. At most one frame is requested per tick.
            timer.schedule(captureTask, 0, 1000);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // Cleared so that CaptureTask does not re-queue the buffer after release.
        frameReady = false;
    }

    private int computeDisplayOrientation(int cameraId) {
        int degrees = 0;

        int rotation = windowManager.getDefaultDisplay().getRotation();

        Logger.log("Camera surface changed, new rotation = ", rotation);

        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so its angle is inverted. For example, orientation 270
            // at ROTATION_0 gives 90, and at ROTATION_90 it gives 0.
            return (360 - ((info.orientation + degrees) % 360)) % 360;
        } else {
            // For example, a back camera with orientation 90 at ROTATION_90 gives 0.
            return (info.orientation - degrees + 360) % 360;
        }
    }

    private void openCamera(Context context) {

        // Any failure here is swallowed. camera or surfaceView may then be null or only partly set
        // up.
        try {

            cameraId = findFrontCamera();
            camera = Camera.open(cameraId);

            Camera.Parameters params = camera.getParameters();

            String paramsLog = "Params: " + params.getPictureSize().width + " x " + params.getPictureSize().height;

            int minWidth = 0;
            int minHeight = 0;
            for (Camera.Size s : params.getSupportedPictureSizes()) {
                // minWidth==0 means no size has been picked yet. After that, the smallest area
                // wins.
                if (minWidth == 0 || (s.width * s.height) < (minWidth * minHeight)) {
                    minWidth = s.width;
                    minHeight = s.height;
                }
            }

            previewWidth = minWidth;
            previewHeight = minHeight;

            for (int[] range : params.getSupportedPreviewFpsRange()) {
                String ratesLog = "Preview rates: " + (range[0] / 1000) + " to " + (range[1] / 1000);
            }

            params.setPreviewSize(minWidth, minHeight);

            camera.setParameters(params);

            surfaceView = new SurfaceView(context);
            SurfaceHolder h = surfaceView.getHolder();
            h.addCallback(surfaceCallback);
            h.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            displayRotation = computeDisplayOrientation(cameraId);
            camera.setDisplayOrientation(displayRotation);

            int x, y;
            // At 90 or 270 degrees the displayed image is rotated, so width and height are swapped
            // for the surface.
            if ((displayRotation == 90) || (displayRotation == 270)) {
                x = minHeight;
                y = minWidth;
            } else {
                x = minWidth;
                y = minHeight;
            }

            // The longer side is clamped to MAX_SURFACE_SIZE dp while keeping the aspect ratio.
            // For example, 144x176 gives ar≈0.818, so the result is 61x75.
            if ((x > MAX_SURFACE_SIZE) || (y > MAX_SURFACE_SIZE)) {
                float ar = (float)x / y;
                if (ar >= 1.0f) {
                    // wider than taller
                    x = MAX_SURFACE_SIZE;
                    y = (int)((float)MAX_SURFACE_SIZE / ar);
                } else {
                    // higher than wider
                    x = (int)(MAX_SURFACE_SIZE * ar);
                    y = MAX_SURFACE_SIZE;
                }
            }

            float density = context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels. For example, 61x75 at density 2.0 gives 122x150.
            int width = (int)((float) x * density);
            int height = (int)((float) y * density);

            h.setFixedSize(width, height);

            // This exceeds the w*h*3/2 bytes a frame needs in the default NV21 preview format.
            buffer = new byte[minWidth * minHeight * 3];
            // With a single queued buffer the camera delivers one frame, then waits until
            // CaptureTask queues the buffer again.
            camera.addCallbackBuffer(buffer);

            PreviewFrameCallback previewFrameCallback = new PreviewFrameCallback(listener);
            camera.setPreviewCallbackWithBuffer(previewFrameCallback);

        } catch (Exception e) {
        }

    }

    public void detach() {
        if (parent != null && surfaceView != null) {
            parent.removeView(surfaceView);
        }
        if (timer != null) {
            // A cancelled Timer cannot be reused, so it is dropped and attach() makes a new one.
            timer.cancel();
            timer = null;
        }
        parent = null;
    }

    public void start(Context context) {
        openCamera(context);
    }

    public class CaptureTask extends TimerTask {
        private CaptureTask() {
        }

        @Override
        public void run() {
            // The buffer is re-queued only after onPreviewFrame has finished with it, which limits
            // frames to about one per second.
            if (isFrameReady() && getCamera() != null) {
                setFrameReady(false);
                getCamera().addCallbackBuffer(getBuffer());
            }
        }
    }

    private Camera getCamera() {
        return camera;
    }

    private byte[] getBuffer() {
        return buffer;
    }

    private boolean isFrameReady() {
        return frameReady;
    }

    private boolean setFrameReady(boolean flag) {
        return this.frameReady = flag;
    }

    private int getDisplayRotation() {
        return displayRotation;
    }

    public class PreviewFrameCallback implements Camera.PreviewCallback {
        public final FrameListener listener;
        public int[] pixels = null;
        public PreviewFrameCallback(FrameListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Late frames can still arrive after the camera was released.
            if (getCamera() == null) return;

            try {
                long now = System.currentTimeMillis();

                int width = camera.getParameters().getPreviewSize().width;
                int height = camera.getParameters().getPreviewSize().height;
                int size = width * height;
                // The pixel array is reused across frames and reallocated only when the preview
                // size changes.
                if ((pixels == null) || (pixels.length != size)) {
                    pixels = new int[size];
                }

                YuvConverter.convertToArgb(pixels, data, width, height);

                // Get image
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                if (getDisplayRotation() != 0) {
                    // Rotates back by the display orientation. For example, 90 becomes a 270
                    // degree rotation.
                    bitmap = BitmapRotator.rotate(bitmap, (float) (360 - getDisplayRotation()));
                }

                listener.onFrame(now, bitmap);

            } catch (Exception ignored) {
            }

            // the timer task may now hand the buffer back to the camera
            setFrameReady(true);
        }
    } ;

    public class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        private PreviewSurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            try {
                String surfaceLog = "surfaceChanged camera=" + getCamera() +
                        " width=" + width +
                        " height=" + height;

                if (getCamera() == null) {
                    // Do nothing!
                    return;
                }

                // The preview can start only once the surface exists. It is started on each size
                // change.
                getCamera().setPreviewDisplay(h);
                getCamera().startPreview();

            } catch (Exception e) {
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    } ;

}
