/*
 * Mutable holder for recording settings that OptionsParser fills in from option tokens; the
 * overriding getters implement Options, and the setters store values as given, with no range
 * checks. Every boolean starts false, so only features named in the token list get turned on, and
 * the numeric fields keep their defaults when no matching token is given.
 */
package com.lanviza.options;

public class DefaultOptions implements Options {

    /**
     * Used when no video-quality token is given; OptionsParser itself only sets 72, 48 or 32.
     */
    public int jpegQuality = 80;

    /**
     * 1 is full scale; OptionsParser can lower it to 0.5 when it has a Context.
     */
    public float videoScale = 1;

    /**
     * Set by the logcat token.
     */
    public boolean logcatEnabled = false;

    /**
     * Set by the memory token.
     */
    public boolean memoryEnabled = false;

    /**
     * Set by the video and video=wifi tokens.
     */
    public boolean videoEnabled = false;

    /**
     * Set by video=wifi, video-only-wifi and data-only-wifi.
     */
    public boolean videoOnlyWifiEnabled = false;

    /**
     * Set only by data-only-wifi, which also sets videoOnlyWifiEnabled.
     */
    public boolean dataOnlyWifiEnabled = false;

    /**
     * Set by the cpu token.
     */
    public boolean cpuEnabled = false;

    /**
     * Set by the phone-signal token.
     */
    public boolean phoneSignalEnabled = false;

    /**
     * Set by the gps token.
     */
    public boolean gpsEnabled = false;

    /**
     * Set by the wifi token.
     */
    public boolean wifiEnabled = false;

    /**
     * Set by the mic token.
     */
    public boolean microphoneEnabled = false;

    /**
     * Set by the record-audio token.
     */
    public boolean recordAudioEnabled = false;

    /**
     * Set by the battery token.
     */
    public boolean batteryEnabled = false;

    /**
     * Set by the network token.
     */
    public boolean networkEnabled = false;

    /**
     * Set by the shake token; toString prints it as shakeForFeedback.
     */
    public boolean shakeEnabled = false;

    /**
     * Set by the video-front-camera token.
     */
    public boolean videoFrontCamera = false;

    /**
     * Set by the hide-user-input token.
     */
    public boolean hideUserInput = false;

    /**
     * Set by the x-invalidate-view-on-screenshot token.
     */
    public boolean invalidateViewOnScreenshot = false;

    /**
     * Set by the x-invalidate-nativescript token.
     */
    public boolean invalidateNativeScript = false;

    /**
     * Set by the record-on-background token.
     */
    public boolean recordOnBackground = false;

    /**
     * Set by the anonymous token.
     */
    public boolean anonymousEnabled = false;

    /**
     * Set by the verify-email token.
     */
    public boolean testerEmailVerifyNeeded = false;

    /**
     * Set by the anr token.
     */
    public boolean anrEnabled = false;

    /**
     * Set by the user-interactions token.
     */
    public boolean userInteractionEnabled = false;

    /**
     * Milliseconds: 900 × 1000 = 900,000, or fifteen minutes; OptionsParser stores -1 for
     * unlimited.
     */
    public long sessionLengthCap = 900 * 1000;

    /**
     * Milliseconds between screenshots; values parsed by OptionsParser fall between 500 and 5000.
     */
    public long screenshotInterval = 1000;

    /**
     * Replaced by the integer in a max-shakes-allowed=<n> token.
     */
    public int maxShakesAllowed = 3;

    @Override
    public boolean isInvalidateNativeScript() {
        return invalidateNativeScript;
    }

    @Override
    public int getMaxShakesAllowed() {
        return maxShakesAllowed;
    }

    @Override
    public boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    @Override
    public boolean isCpuEnabled() {
        return cpuEnabled;
    }

    @Override
    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    @Override
    public boolean isBatteryEnabled() {
        return batteryEnabled;
    }

    @Override
    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    @Override
    public boolean isMemoryEnabled() {
        return memoryEnabled;
    }

    @Override
    public boolean isMicrophoneEnabled() {
        return microphoneEnabled;
    }

    @Override
    public boolean isRecordAudioEnabled() {
        return recordAudioEnabled;
    }

    @Override
    public boolean isPhoneSignalEnabled() {
        return phoneSignalEnabled;
    }

    @Override
    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public boolean isVideoOnlyWifiEnabled() {
        return videoOnlyWifiEnabled;
    }

    @Override
    public boolean isDataOnlyWifiEnabled() {
        return dataOnlyWifiEnabled;
    }

    @Override
    public boolean isShakeEnabled() {
        return shakeEnabled;
    }

    @Override
    public boolean isVideoFrontCamera() {
        return videoFrontCamera;
    }

    @Override
    public boolean isHideUserInput() {
        return hideUserInput;
    }

    @Override
    public boolean isRecordOnBackground() {
        return recordOnBackground;
    }

    @Override
    public boolean isAnonymousEnabled() {
        return anonymousEnabled;
    }

    public void setTesterEmailVerifyNeeded(boolean testerEmailVerifyNeeded) {
        this.testerEmailVerifyNeeded = testerEmailVerifyNeeded;
    }

    @Override
    public boolean isTesterEmailVerifyNeeded() {
        return testerEmailVerifyNeeded;
    }

    /**
     * Lists most settings but leaves out videoScale, videoFrontCamera, maxShakesAllowed and both
     * invalidate flags.
     */
    @Override
    public String toString() {
        return String.format(
                "Options{jpegQuality=%d, logcatEnabled=%b, memoryEnabled=%b, videoEnabled=%b, " +
                "videoOnlyWifiEnabled=%b, dataOnlyWifiEnabled=%b, cpuEnabled=%b, phoneSignalEnabled=%b, gpsEnabled=%b, wifiEnabled=%b, " +
                "microphoneEnabled=%b, batteryEnabled=%b, networkEnabled=%b, sessionLengthCap=%d," +
                "screenshotInterval=%d, shakeForFeedback=%b, hideUserInput=%b, recordOnBackground=%b, " +
                "anonymousEnabled=%b, testerEmailVerifyNeeded=%b, anrEnabled=%b, recordAudioEnabled=%b, " +
                "userInteractionEnabled=%b}",
                jpegQuality, logcatEnabled, memoryEnabled, videoEnabled, videoOnlyWifiEnabled,
                dataOnlyWifiEnabled, cpuEnabled, phoneSignalEnabled, gpsEnabled, wifiEnabled,
                microphoneEnabled, batteryEnabled, networkEnabled, sessionLengthCap, screenshotInterval,
                shakeEnabled, hideUserInput, recordOnBackground, anonymousEnabled, testerEmailVerifyNeeded, anrEnabled, recordAudioEnabled, userInteractionEnabled);
        
    }

    @Override
    public int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public float getVideoScale() {
        return videoScale;
    }

    @Override
    public long getScreenshotInterval() {
        return screenshotInterval;
    }

    @Override
    public long getSessionLengthCap() {
        return sessionLengthCap;
    }

    @Override
    public boolean isAnrEnabled() {
        return anrEnabled;
    }

    @Override
    public boolean isInvalidateViewOnScreenshot() {
        return invalidateViewOnScreenshot;
    }

    /**
     * Stored unchecked; OptionsParser only passes its three quality levels.
     */
    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    public void setMemoryEnabled(boolean memoryEnabled) {
        this.memoryEnabled = memoryEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setVideoOnlyWifiEnabled(boolean videoOnlyWifiEnabled) {
        this.videoOnlyWifiEnabled = videoOnlyWifiEnabled;
    }

    public void setDataOnlyWifiEnabled(boolean dataOnlyWifiEnabled) {
        this.dataOnlyWifiEnabled = dataOnlyWifiEnabled;
    }

    public void setCpuEnabled(boolean cpuEnabled) {
        this.cpuEnabled = cpuEnabled;
    }

    public void setPhoneSignalEnabled(boolean phoneSignalEnabled) {
        this.phoneSignalEnabled = phoneSignalEnabled;
    }

    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    public void setWifiEnabled(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    public void setMicrophoneEnabled(boolean microphoneEnabled) {
        this.microphoneEnabled = microphoneEnabled;
    }

    public void setRecordAudioEnabled(boolean recordAudioEnabled) {
        this.recordAudioEnabled = recordAudioEnabled;
    }

    public void setBatteryEnabled(boolean batteryEnabled) {
        this.batteryEnabled = batteryEnabled;
    }

    public void setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
    }

    public void setVideoFrontCamera(boolean videoFrontCamera) {
        this.videoFrontCamera = videoFrontCamera;
    }

    public void setHideUserInput(boolean hideUserInput) {
        this.hideUserInput = hideUserInput;
    }

    public void setRecordOnBackground(boolean recordOnBackground) {
        this.recordOnBackground = recordOnBackground;
    }

    public void setAnonymousEnabled(boolean anonymousEnabled) {
        this.anonymousEnabled = anonymousEnabled;
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return userInteractionEnabled;
    }

    public void setAnrEnabled(boolean anrEnabled) {
        this.anrEnabled = anrEnabled;
    }

    public void setUserInteractionEnabled(boolean userInteractionEnabled) {
        this.userInteractionEnabled = userInteractionEnabled;
    }

    public void setInvalidateNativeScript(boolean invalidateNativeScript) {
        this.invalidateNativeScript = invalidateNativeScript;
    }

    public void setInvalidateViewOnScreenshot(boolean invalidateViewOnScreenshot) {
        this.invalidateViewOnScreenshot = invalidateViewOnScreenshot;
    }

    public void setVideoScale(float videoScale) {
        this.videoScale = videoScale;
    }

    /**
     * Stored as given; clamping to 500–5000 ms happens in OptionsParser.
     */
    public void setScreenshotInterval(long screenshotInterval) {
        this.screenshotInterval = screenshotInterval;
    }

    public void setLogcatEnabled(boolean logcatEnabled) {
        this.logcatEnabled = logcatEnabled;
    }

    public void setMaxShakesAllowed(int maxShakesAllowed) {
        this.maxShakesAllowed = maxShakesAllowed;
    }

    /**
     * Accepts -1, which OptionsParser passes for an unlimited session.
     */
    public void setSessionLengthCap(long sessionLengthCap) {
        this.sessionLengthCap = sessionLengthCap;
    }
}
