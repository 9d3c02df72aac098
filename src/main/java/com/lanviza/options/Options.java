package com.lanviza.options;

/**
 * The recording options a session runs with.
 */
public interface Options {
    boolean isInvalidateNativeScript();
    int getMaxShakesAllowed();
    boolean isLogcatEnabled();
    boolean isCpuEnabled();
    boolean isGpsEnabled();
    boolean isWifiEnabled();
    boolean isBatteryEnabled();
    boolean isNetworkEnabled();
    boolean isMemoryEnabled();
    boolean isMicrophoneEnabled();
    boolean isRecordAudioEnabled();
    boolean isPhoneSignalEnabled();
    boolean isVideoEnabled();
    boolean isVideoOnlyWifiEnabled();
    boolean isDataOnlyWifiEnabled();
    boolean isShakeEnabled();
    boolean isVideoFrontCamera();
    boolean isHideUserInput();
    boolean isRecordOnBackground();
    boolean isAnonymousEnabled();
    boolean isTesterEmailVerifyNeeded();
    int getJpegQuality();
    float getVideoScale();
    long getScreenshotInterval();
    long getSessionLengthCap();
    boolean isAnrEnabled();
    boolean isInvalidateViewOnScreenshot();
    boolean isUserInteractionEnabled();
}
