package com.lanviza.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class DraggableOverlay extends FrameLayout {

    public WindowManager windowManager;
    public int viewWidth, viewHeight;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Static, so a newly shown overlay reopens where the last one was dragged.
     */
    public static int lastX = 0, lastY = 0;

    public DraggableOverlay(Context context) {
        super(context);
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        // Used only to centre the overlay on the finger while dragging.
        viewWidth = 144;
        viewHeight = 176;
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();

        // A system alert window needs the overlay permission. If it is missing, addView fails and
        // the failure is swallowed in addOverlay.
        p.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // The overlay takes no key focus, and touches outside it reach the windows behind.
        p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.TOP | Gravity.LEFT;
        p.format = PixelFormat.TRANSLUCENT;

        p.x = lastX;
        p.y = lastY;

        return p;
    }

    public void removeOverlay(Context context) {
        try {
            // Cleared first so that onTouchEvent stops moving a removed view.
            layoutParams = null;
            windowManager.removeView(this);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //drag the overlay based on touch
        if (layoutParams != null) {
            int x = (int) event.getRawX() - viewWidth/2;
            int y = (int) event.getRawY() - viewHeight/2;
            // Clamping keeps the top-left corner from going past the left and top screen edges.
            layoutParams.x = Math.max(x, 0);
            layoutParams.y = Math.max(y, 0);
            windowManager.updateViewLayout(this, layoutParams);

            lastX = layoutParams.x;
            lastY = layoutParams.y;
        }
        return super.onTouchEvent(event);
    }

    public void addOverlay(Context context) {
        try {
            layoutParams = createLayoutParams();
            windowManager.addView(this, layoutParams);
        } catch (Throwable ignored) {
        }

    }

}
