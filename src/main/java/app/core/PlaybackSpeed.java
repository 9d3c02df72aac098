/*
 * Three playback speed levels, declared with factors 0.5, 1 and 1.5.
 */
package app.core;

public enum PlaybackSpeed {
    LOW(0.5f), NORMAL(1f), HIGH(1.5f);
    PlaybackSpeed(float v) {

    }
}
