/*
 * Boolean setters that switch scroll, zoom, rotate and tilt gestures and three further flags.
 */
package app.core;

public interface FlagSettings {
    void setFlagOne(boolean z);

    void setScrollGesturesEnabled(boolean z);

    void setZoomGesturesEnabled(boolean z);

    void setFlagFour(boolean z);

    void setFlagFive(boolean z);

    void setRotateGesturesEnabled(boolean z);

    void setTiltGesturesEnabled(boolean z);
}
