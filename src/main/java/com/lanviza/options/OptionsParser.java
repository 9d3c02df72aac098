/*
 * Turns a list of option tokens into a DefaultOptions: plain tokens switch a feature on, and
 * key=value tokens set video quality, screenshot interval, session length or the shake limit. Each
 * token is checked against a fixed chain of exact and prefix matches, unknown tokens are ignored,
 * and parse only ever turns flags on. The optional Context only decides whether video quality may
 * lower the video scale.
 */
package com.lanviza.options;

import android.content.Context;

public class OptionsParser {

    public static final long MILLIS_PER_SECOND = 1000;

    /**
     * 900 × 1000 = 900,000 ms, used when a session-length value has no m or s suffix and is not
     * unlimited.
     */
    public static final long DEFAULT_SESSION_LENGTH_MS = 900 * MILLIS_PER_SECOND;

    // JPEG quality levels
    public static final int HIGH_JPEG_QUALITY = 72;
    public static final int MEDIUM_JPEG_QUALITY = 48;
    /**
     * Used by video-quality=low; an unrecognised level falls back to high.
     */
    public static final int LOW_JPEG_QUALITY = 32;

    /**
     * Scale for every quality value but high, applied only when a Context was given.
     */
    public static final float MIN_VIDEO_SCALE = 0.5f;

    /**
     * Upper clamp for screenshot-interval, in seconds; the lower clamp of 0.5 s is written inline.
     */
    public static final float MAX_SCREENSHOT_INTERVAL_SEC = 5;

    /**
     * Only tested for null, in parseVideoScale.
     */
    public Context context = null;

    public OptionsParser() {
        this(null);
    }

    public OptionsParser(Context context) {
        this.context = context;
    }

    /**
     * The array and each element must be non-null. A later value token overrides an earlier one,
     * e.g. video-quality=low then video-quality=high ends at quality 72.
     */
    public Options parse(String[] strings) {
        DefaultOptions defaultOptions = new DefaultOptions();

        for (String option : strings) {
            if (option.equals("logcat")) {
                defaultOptions.setLogcatEnabled(true);
            } else if (option.equals("cpu")) {
                defaultOptions.setCpuEnabled(true);
            } else if (option.equals("gps")) {
                defaultOptions.setGpsEnabled(true);
            } else if (option.equals("wifi")) {
                defaultOptions.setWifiEnabled(true);
            } else if (option.equals("battery")) {
                defaultOptions.setBatteryEnabled(true);
            } else if (option.equals("network")) {
                defaultOptions.setNetworkEnabled(true);
            } else if (option.equals("memory")) {
                defaultOptions.setMemoryEnabled(true);
            } else if (option.equals("mic")) {
                defaultOptions.setMicrophoneEnabled(true);
            } else if (option.equals("record-audio")) {
                defaultOptions.setRecordAudioEnabled(true);
            } else if (option.equals("phone-signal")) {
                defaultOptions.setPhoneSignalEnabled(true);
            } else if (option.equals("hide-user-input")) {
                defaultOptions.setHideUserInput(true);
            } else if (option.equals("video=wifi")) {
                defaultOptions.setVideoEnabled(true);
                defaultOptions.setVideoOnlyWifiEnabled(true);
            } else if (option.equals("video")) {
                defaultOptions.setVideoEnabled(true);
            } else if (option.equals("video-only-wifi")) {
                defaultOptions.setVideoOnlyWifiEnabled(true);
            } else if (option.equals("data-only-wifi")) {
                // Also turns on video-only-wifi, though not video itself.
                defaultOptions.setVideoOnlyWifiEnabled(true);
                defaultOptions.setDataOnlyWifiEnabled(true);
            } else if (option.equals("shake")) {
                defaultOptions.setShakeEnabled(true);
            } else if (option.equals("video-front-camera")) {
                defaultOptions.setVideoFrontCamera(true);
            } else if (option.equals("record-on-background")) {
                defaultOptions.setRecordOnBackground(true);
            } else if (option.equals("anonymous")) {
                defaultOptions.setAnonymousEnabled(true);
            } else if (option.equals("verify-email")) {
                defaultOptions.setTesterEmailVerifyNeeded(true);
            } else if (option.equals("anr")) {
                defaultOptions.setAnrEnabled(true);
            } else if (option.equals("user-interactions")) {
                defaultOptions.setUserInteractionEnabled(true);
            } else if (option.startsWith("video-quality=")) {
                // Everything after the first equals sign is the value, so video-quality= gives an
                // empty value: quality 72 but, with a Context, scale 0.5.
                int equalSign = option.indexOf("=");
                String videoQualityStr = option.substring(equalSign + 1);
                defaultOptions.setJpegQuality(parseJpegQuality(videoQualityStr));
                defaultOptions.setVideoScale(parseVideoScale(videoQualityStr));
            } else if (option.startsWith("screenshot-interval=")) {
                int equalSign = option.indexOf("=");
                String interval = option.substring(equalSign + 1);
                defaultOptions.setScreenshotInterval(parseScreenshotInterval(interval));
            } else if (option.startsWith("session-length=")) {
                int equalSign = option.indexOf("=");
                String sessionLength = option.substring(equalSign + 1);
                defaultOptions.setSessionLengthCap(parseSessionLength(sessionLength));
            } else if (option.equals("x-invalidate-view-on-screenshot")) {
                defaultOptions.setInvalidateViewOnScreenshot(true);
            } else if (option.equals("x-invalidate-nativescript")) {
                defaultOptions.setInvalidateNativeScript(true);
            } else if (option.startsWith("max-shakes-allowed=")) {
                int equalSign = option.indexOf("=");
                String interval = option.substring(equalSign + 1);
                // Integer.valueOf throws NumberFormatException on a non-integer value, and parse
                // does not catch it.
                defaultOptions.setMaxShakesAllowed(Integer.valueOf(interval));
            }
        }

        return defaultOptions;
    }

    /**
     * Example: 10m gives 60 × 10 × 1000 = 600,000; 30s gives 30,000; unlimited gives -1; 10 with
     * no suffix gives the default 900,000. A non-numeric part before m or s throws
     * NumberFormatException.
     */
    private long parseSessionLength(String sessionLength) {
        if (sessionLength.endsWith("m")) {
            int x = sessionLength.length() - 1;
            sessionLength = sessionLength.substring(0, x);
            return 60 * Long.valueOf(sessionLength) * MILLIS_PER_SECOND;
        } else if (sessionLength.endsWith("s")) {
            int x = sessionLength.length() - 1;
            sessionLength = sessionLength.substring(0, x);
            return Long.valueOf(sessionLength) * MILLIS_PER_SECOND;
        } else if (sessionLength.equals("unlimited")) {
            return -1;
        } else {
            return DEFAULT_SESSION_LENGTH_MS;
        }
    }

    /**
     * Example: medium gives 48; any other unknown value, including an empty one, gives 72.
     */
    private int parseJpegQuality(String videoQualityStr) {
        int quality;

        if (videoQualityStr.equals("high")) {
            quality = HIGH_JPEG_QUALITY;
        } else if (videoQualityStr.equals("medium")) {
            quality = MEDIUM_JPEG_QUALITY;
        } else if (videoQualityStr.equals("low")) {
            quality = LOW_JPEG_QUALITY;
        } else {
            quality = HIGH_JPEG_QUALITY;
        }

        return quality;
    }

    /**
     * Without a Context the scale stays 1 for every value; with one, only high keeps 1 and all
     * other values, unknown ones included, give 0.5.
     */
    private float parseVideoScale(String videoQualityStr) {
        if (context == null) {
            return 1;
        }

        float scale;

        if (videoQualityStr.equals("high")) {
            scale = 1;
        } else {
            scale = MIN_VIDEO_SCALE;
        }

        return scale;
    }

    /**
     * Example: 2 gives 2000 ms, 0.1 is raised to 0.5 giving 500, 10 is cut to 5 giving 5000, and
     * an unparseable value gives 1000.
     */
    private long parseScreenshotInterval(String screenshotIntervalStr) {
        float intervalSec;

        try {
            float requestedValue = Float.valueOf(screenshotIntervalStr);
            intervalSec = Math.min(MAX_SCREENSHOT_INTERVAL_SEC, Math.max(0.5f, requestedValue));
        } catch (NumberFormatException exc) {
            return MILLIS_PER_SECOND;
        }

        // The cast truncates, e.g. 1.2345 s gives 1234 ms.
        return (long) (MILLIS_PER_SECOND * intervalSec);
    }

}
