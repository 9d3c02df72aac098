package com.lanviza;

/**
 * Request parameter names and service method names. The values are this project's own; the
 * stand-in recording server reads the same names.
 */
public class Constants {
	public static final String APP_TOKEN = "appToken";
	public static final String SDK_VERSION = "sdkVersion";
	public static final String SDK_BUILD_KEY = "sdkBuild";
	public static final String PLATFORM_ID = "platformId";
	public static final String SESSION_FILTERS = "sessionTags";
	public static final String SESSION_START_TIME = "startTime";
	public static final String DEVICE_INFO = "deviceData";
	public static final String INSTALLER_NAME = "installer";

	public static final String PARAM_SDK_TOKEN = APP_TOKEN;
	public static final String PARAM_SDK_VERSION = SDK_VERSION;
	public static final String PARAM_START_TIME = SESSION_START_TIME;
	public static final String PARAM_SESSION_DATA = DEVICE_INFO;
	public static final String PARAM_SESSION_TYPE = PLATFORM_ID;

	public static final String ENDPOINT_PREF_KEY = "endpoint";
	public static final String ENDPOINT_EXPIRY_PREF_KEY = "endpointExpiry";
	public static final String ENDPOINT_FIELD = "endpoint";
	public static final String ENDPOINT_EXPIRY_FIELD = "endpointExpiry";

	public static final String TIMEOUT_REQUEST_METHOD = "start";
	public static final String RESUME_SESSION_METHOD = "resume";
	public static final String DATA_METHOD = "data";
	public static final String CONFIG_METHOD = "crash";
	public static final String CRASH_REPORT_METHOD = "crashReport";
	public static final String SESSION_LOG_METHOD = "image";
	public static final String FILE_METHOD = "file";
	public static final String EVENTS_METHOD = "appInfo";
	public static final String FEEDBACK_METHOD = "feedback";
	public static final String ANONYMOUS_FEEDBACK_METHOD = "anonymousFeedback";
	public static final String VIDEO_METHOD = "video";
	public static final String METRICS_METHOD = "metrics";
	public static final String LOGS_METHOD = "logs";
	public static final String SCREENSHOT_METHOD = "identity";
	public static final String ACK_METHOD = "ack";
	public static final String REGISTER_METHOD = "register";
}
