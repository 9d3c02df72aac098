/*
 * Runs a recording session for the host app. begin() registers activity lifecycle callbacks and a
 * crash handler, then startSession() sends app, device and identity parameters through apiClient.
 * The server's reply goes to onSessionResponse(), which initializes the RecordingSession, loads
 * options, starts the EventQueue and calls installHooks() to schedule modules, log readers and
 * screenshot capture on the session's Timer. Lifecycle callbacks pause and resume that work; after
 * a background timeout, stopSession() tears it down and replaces the session, so the next
 * foreground event starts a new one linked to the previous session URL. The canStartSession flag
 * allows one start request at a time, and most collaborators write into the shared eventQueue,
 * which is replaced on every start.
 */
package com.lanviza;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.lanviza.crash.CrashHandler;
import com.lanviza.crash.CrashListener;
import com.lanviza.crash.GlobalCrashHandler;
import com.lanviza.crash.StackTraceStore;
import com.lanviza.events.AutoUpdateEvent;
import com.lanviza.events.LogEvent;
import com.lanviza.events.SessionLimitEvent;
import com.lanviza.hooks.ActivityModule;
import com.lanviza.hooks.ConnectivityModule;
import com.lanviza.hooks.DeviceStateModule;
import com.lanviza.hooks.EventModule;
import com.lanviza.hooks.HookScheduler;
import com.lanviza.hooks.IdentityStore;
import com.lanviza.hooks.LocationTracker;
import com.lanviza.hooks.NetworkModule;
import com.lanviza.hooks.PhoneStateModule;
import com.lanviza.hooks.ProcessModule;
import com.lanviza.hooks.SensorModule;
import com.lanviza.hooks.WifiModule;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.logs.EventFilter;
import com.lanviza.logs.LogFileReader;
import com.lanviza.logs.LogListener;
import com.lanviza.logs.LogReader;
import com.lanviza.logs.LogcatReader;
import com.lanviza.net.ApiClient;
import com.lanviza.net.ApiClientFactory;
import com.lanviza.net.NetworkState;
import com.lanviza.options.Options;
import com.lanviza.options.OptionsParser;
import com.lanviza.screenshots.ScreenshotTask;
import com.lanviza.session.ActivityCallbacks;
import com.lanviza.session.ReportingHook;
import com.lanviza.session.Session;
import com.lanviza.upload.EventQueue;
import com.lanviza.util.AccountHasher;
import com.lanviza.util.AppInfo;
import com.lanviza.util.ProcFs;
import com.lanviza.util.RootViewFinder;
import com.lanviza.util.StackTraces;
import com.lanviza.util.WindowCallbackWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller manages an underlying testing session. A session is started with {@link #begin(Context, String)}
 * and can be ended manually with {@link #endSession()}.
 */
public class SessionController implements CrashListener {

	/**
	 * Default endpoint; begin() replaces it with a stored endpoint when one exists and has not
	 * expired.
	 */
	public static final String SERVICES_URL = "https://api.lanviza.com/services/";
	public String appToken;
	/**
	 * serverUrl and apiClient are kept in step: begin(), setEndpoint() and replaceClientFactory()
	 * rebuild the client from the current URL, while setClientFactory() only swaps the factory and
	 * leaves the existing client in place.
	 */
	public String serverUrl = SERVICES_URL;
	public ApiClientFactory clientFactory = new ApiClientFactory();
	public ApiClient apiClient = clientFactory.createClient(serverUrl);
	/**
	 * Replaced by a fresh queue on every startSession(), so callbacks read this field each time
	 * they need it.
	 */
	public EventQueue eventQueue = new EventQueue();

	public ActivityCallbacks activityCallbacks;
	/**
	 * Receives lines from whichever LogReader installHooks() or startLogReader() creates.
	 */
	public final LogListener logListener = new LogEventListener();
	public static final String EMAIL_KEY = "email";
	public static final String SECURE_VIEW_ID_TAG = "lanviza-secure-viewid";
	/**
	 * Maps each context to its registered battery receiver, so a context never gets a second one;
	 * weak keys let the map drop contexts that are no longer referenced elsewhere.
	 */
	public WeakHashMap batteryReceivers = new WeakHashMap();

	public FeedbackOptions feedbackOptions;
	public ExceptionReporter crashLogger;
	/**
	 * Set by the first addProperties() call with a non-null map; later calls then return at once.
	 */
	public boolean propertiesSent = false;
	public static final String DISCARD_TEST_TAG = "TS_DISCARD_TEST";
	/**
	 * Parses endpoint expiry strings in loadEndpoint().
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

	/**
	 * A new user id triggers sendUserData(); each attribute, whether set singly or as a map, is
	 * queued as an event of type 20 with its key and value.
	 */
	public UserAttributes userProperties = new UserAttributes(new AttributeListener() {
		@Override
		public void onUserId(String userId) {
			sendUserData();
		}

		@Override
		public void onAttributes(HashMap attributes) {
			for (Object objectEntry : attributes.entrySet()) {
				final Map.Entry entry = (Map.Entry)objectEntry;
				eventQueue.recordEvent(20, (String)entry.getKey(), entry.getValue());
			}
		}

		@Override
		public void onAttribute(String key, String value) {
			eventQueue.recordEvent(20, key, value);
		}
	});

	public DeviceManagers deviceManagers;
	public SensorModule sensorModule;
	public long sessionStartTime;
	/**
	 * A restart request is acted on only while no session is active; otherwise it is ignored.
	 */
	public AutoUpdater autoUpdater = new AutoUpdater(new AutoUpdater.Listener() {
		@Override
		public void onRestartRequested(int resultCode) {
			if (!sessionEnvironment.isActive()) {
				restartWithoutUpgrade(resultCode);
			}
		}
	});
	public List sessionListeners = new ArrayList();
	/**
	 * stopSession() swaps in a new, empty RecordingSession, whose missing session id makes
	 * isActive() false until the server answers the next start request.
	 */
	public RecordingSession session = new RecordingSession();
	public static final int MODE_NONE = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public static final int MODE_FOUR = 4;

	/**
	 * Holds the last reported screen so setScreenName() can skip repeats.
	 */
	public String currentScreenName = null;
	public Context appContext;
	/**
	 * paused follows foreground and background, stoppedByUser follows stopByUser() and
	 * resumeAfterUserStop(); either one set makes tryResume() return without doing anything.
	 */
	public boolean paused = false;
	public boolean stoppedByUser = false;
	/**
	 * Cleared when a start request is sent and set again by responseCallback.onReady() or by the
	 * endpoint redirect in onSessionResponse().
	 */
	public boolean canStartSession = true;
	public LanviZa.LogEventFilter logFilter = null;
	public FeedbackManager feedbackManager;
	public ScreenshotTask screenshotTask;
	public HookScheduler hookScheduler;
	public LocationTracker locationTracker;
	public Options options;
	public Timer backgroundTimer;
	public TimerTask backgroundTask;
	public SessionPreferences sessionCache;
	public StackTraceStore crashReporter;
	public CrashHandler crashHandler;
	public String previousSessionUrl;
	/**
	 * 180 * 1000 = 180000 ms, three minutes in the background before the session stops; the server
	 * can override it with backgroundTimeUntilStopSession.
	 */
	public int backgroundTimeoutMs = 180 * 1000;
	public LogReader logReader;
	/**
	 * Holds crashLogger from the constructor; runAll() is called at the start of every
	 * startSession().
	 */
	public PendingActions pendingActions = new PendingActions();
	/**
	 * Translates lifecycle callbacks from ActivityCallbacks into session pause, resume and stop
	 * decisions.
	 */
	public ReportingHook lifecycleListener = new ReportingHook() {

		@Override
		public void onForeground(Context activity) {
			// Cancelling first keeps a pending background stop from ending the session the user
			// just returned to.
			cancelTimers();
			onResumed();
			final EventQueue queue = eventQueue;
			if (queue != null) {
				queue.recordEventType(5);
			}
		}

		@Override
		public void onBackground() {
			// The background marker is queued and flushed before the hooks pause, so it is sent
			// even if the session then stops.
			eventQueue.recordEventType(4);
			eventQueue.requestFlush();
			onPaused();
			logMessage("backgroundTimer started " + backgroundTimeoutMs + " (ms)");
			// A new Timer on each background transition; cancelTimers() on the next foreground
			// event cancels it and clears the field.
			backgroundTimer = new Timer("lanviza-background-timer");
			backgroundTask = new TimerTask() {
				@Override
				public void run() {
					// The marker event is only queued for a live session, but stopSession() runs
					// either way and then the timer cancels itself, since its single task has run.
					if (sessionEnvironment.isActive()) {
						eventQueue.recordEventType(17);
					}
					stopSession();
					if (backgroundTimer != null) {
						backgroundTimer.cancel();
					}
				}
			};
			backgroundTimer.schedule(backgroundTask, backgroundTimeoutMs);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Any receiver left on this activity is removed here; onActivityResumed() registers a
			// new one, so a resumed activity holds at most one.
			unregisterBatteryReceiver(activity);

			if (feedbackManager != null) {
				feedbackManager.onActivityStarted();
			}

			// An update found earlier is shown again once an activity is available.
			if (autoUpdater.hasPendingUpdate()) {
				autoUpdater.showPendingUpdate();
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			registerBatteryReceiver(activity);

			if (feedbackManager != null) {
				feedbackManager.onActivityResumed();
			}

			if (autoUpdater.hasPendingUpdate()) {
				logMessage("Recreating NewVersionDialog onActivityResumed");
				autoUpdater.showUpdateDialog(activity);
			}
		}

		@Override
		public void onScreenChanged(String screenName) {
			setScreenName(screenName);
		}
	};

	/**
	 * Live view of the controller's state handed to collaborators; every getter reads the current
	 * fields, so callers see values that change after a restart or a server response.
	 */
	public final Session sessionEnvironment = new Session() {
		@Override
		public boolean isCrashHandlingEnabled() {
			return GlobalCrashHandler.isHandling();
		}

		@Override
		public SessionPreferences getPreferences() {
			return sessionCache;
		}

		@Override
		public RecordingSession getSession() {
			return session;
		}

		@Override
		public JSONObject getDeviceInfo() {
			return buildDeviceInfo();
		}

		// A session counts as active only once onSessionResponse() has given it an id and, when a
		// cap is set, before the cap runs out. For example, with a cap of 600000 ms and a start
		// time of T, any call after T + 600000 returns false; -1 means there is no cap.
		@Override
		public boolean isActive() {
			// must have a token
			if (session.getSessionId() == null) {
				return false;
			}

			if (options.getSessionLengthCap() != -1) {
				final long now = System.currentTimeMillis();
				if (now > sessionStartTime + options.getSessionLengthCap()) {
					return false;
				}
			}

			return true;
		}

		@Override
		public long getStartTime() {
			return sessionStartTime;
		}

		@Override
		public String getSessionUrl() {
			// Returns the session token, which onSessionResponse() overwrites with the server's
			// sessionUrl field when the response carries one.
			return getSession().getToken();
		}

		@Override
		public String getUserId() {
			return userProperties.getUserId();
		}

		@Override
		public String getScreenName() {
			return currentScreenName;
		}

		@Override
		public String getServerUrl() {
			return serverUrl;
		}

		@Override
		public String getAppToken() {
			return appToken;
		}

		@Override
		public String getVersionCode() {
			return String.valueOf(AppInfo.getVersionCode(appContext));
		}

		@Override
		public String getVersionName() {
			return AppInfo.getVersionName(appContext);
		}

		@Override
		public String getAppLabel() {
			final String bundleIdentifier = AppInfo.getPackageName(appContext);
			final PackageManager pm = deviceManagers.packageManager;
			return AppInfo.getAppLabel(pm, bundleIdentifier);
		}

		@Override
		public String getBundleIdentifier() {
			return AppInfo.getPackageName(appContext);
		}

		// A stored id of zero or less, which includes the default when none was saved, yields
		// null.
		@Override
		public String getTesterId() {
			final int testerId = getStoredTesterIdFor(appContext);
			if (testerId > 0) {
				return String.valueOf(testerId);
			}
			return null;
		}

		@Override
		public Options getOptions() {
			return options;
		}

		@Override
		public ApiClientFactory getClientFactory() {
			return clientFactory;
		}

		// Callers receive null whenever the session is not active and must check for it.
		@Override
		public EventQueue getEventQueue() {
			// the queue is only handed out while the session is active
			if (isActive()) {
				return eventQueue;
			}
			return null;
		}

		@Override
		public String getPlatform() {
			return "0";
		}

		// Absolute path of the app's private files directory, or null when the platform returns
		// none; used for stored traces and queue storage.
		@Override
		public String getStorageDir() {
			final File dir = appContext.getFilesDir();
			return dir == null ? null : dir.getAbsolutePath();
		}
	};
	public FileUploader screenRecorder = null;
	/**
	 * Shared callback for start requests, including the retry in restartWithoutUpgrade().
	 */
	public ResponseCallback responseCallback = new ResponseCallback() {
		@Override
		public void onError(Throwable error, String response) {
			// A failed request records event type 1, stops the queue and starts the file recorder,
			// so events go there while no server is reachable.
			logMessage("Could not connect to server endpoint " + serverUrl + ", setting event queue to offline mode");
			eventQueue.recordEventType(1);
			eventQueue.stop();
			getSessionRecorder().start();
		}

		@Override
		public void onReady() {
			// Ready means another start request may be sent.
			canStartSession = true;
		}

		@Override
		public void onResponse(String response) {
			onSessionResponse(response);
		}
	};

	/**
	 * installHooks() uses this to choose between reading the log file directly and running the
	 * logcat reader.
	 */
	public static boolean isLogFileAvailable() {
		// log file only exists on devices that are configured to output logs to it
		final File logFile = new File("/dev/log/main");
		return logFile.exists();
	}

	private void disableFeedback() {
		if (feedbackManager != null) {
			feedbackManager.disable();
		}
	}

	private void dismissFeedback() {
		if (feedbackManager != null) {
			feedbackManager.dismiss();
		}
	}

	/**
	 * Turns raw log lines into LogEvents timed relative to the session start, after filtering.
	 */
	public class LogEventListener implements LogListener {
		/**
		 * Remember the last computed value and how many times it has repeated, so
		 * computeTimestamp() can spread ties apart.
		 */
		public double lastTimestampMs = 0;
		public int duplicateCount = 0;
		public EventFilter eventFilter = new EventFilter();

		/**
		 * Converts a log timestamp into the time elapsed since the session start. Equal timestamps are
		 * nudged apart so that every event keeps its own position when sorted.
		 */
		public double computeTimestamp(long timestamp, long startTime) {
			// Example: a timestamp of 5000 with a start of 3000 gives 2000000 and returns 2.0. A
			// second call with the same inputs matches lastTimestampMs, so duplicateCount becomes
			// 1 and it returns 2.000001; a third returns 2.000002. lastTimestampMs keeps the
			// undisturbed value, so each tie is compared with the original rather than the nudged
			// one.
			long timestampMs = (timestamp - startTime) * 1000;

			// if we have an incoming timestamp that equals
			// to our last sent event, we increment it
			// because events are sorted by their timestamp

			// IMPORTANT: this method should keep returning
			// normal timestamps untouched

			// detect
			if (lastTimestampMs == timestampMs) {
				duplicateCount += 1;
				timestampMs += duplicateCount; // keep adding
			} else {
				duplicateCount = 0;
				lastTimestampMs = timestampMs;
			}

			// The input parameter is reused to hold the adjusted value before it is scaled down by
			// 1000000.
			timestamp = timestampMs;
			return (double)timestamp / 1000000;
		}

		@Override
		public void onLogEvent(long timestamp, String priority, String tag, String message) {
			try {
				// check if there's a secure view id
				if (SECURE_VIEW_ID_TAG.equals(tag)) {
					ScreenshotTask.markSecureId(Integer.valueOf(message));
					return;
				}

				// Filters run in order: the built-in filter, then the optional user filter, then
				// the session-start cutoff; a line is queued only if it passes all three.
				if (!eventFilter.accept(priority, tag, message)) {
					return;
				}

				// check if there's a user defined filter
				if (logFilter != null) {
					if (!logFilter.accept(priority, tag, message)) {
						return;
					}
				}

				// drop log events older than our session
				if (timestamp < sessionEnvironment.getStartTime()) {
					return;
				}

				final double elapsedTime = computeTimestamp(timestamp, sessionEnvironment.getStartTime());
				final LogEvent event = new LogEvent(elapsedTime, priority, tag, message);
				// Any exception while handling a line is swallowed, so one bad line does not stop
				// the reader that feeds this listener.
				eventQueue.enqueue(event);

			} catch (final Throwable t) {
			}
		}

		@Override
		public void startLogReader() {
			if (!(logReader instanceof LogFileReader)) {
				eventQueue.recordEventType(3);
				eventQueue.requestFlush();
				return;
			}

			// LogFileReader failed,
			// if we don't have a session
			// so don't start Logcat Reader
			if (session == null) {
				logMessage("Don't start LogcatReader, there is no session!");
				return;
			}

			logMessage("LogFileReader fail, start LogcatReader");

			// the log file /dev/log/main could not be read,
			// fall back to logcat
			logReader = new LogcatReader(this);
			logReader.start();
			logMessage("Started a new log reader " + logReader);
		}
	}

	/**
	 * Filter tags joined with commas into the start request parameters by buildRequestParams().
	 */
	public final IdentityStore sessionFilterList = new IdentityStore();

	/**
	 * crashLogger is registered as a pending action, so it runs each time startSession() calls
	 * runAll().
	 */
	public SessionController() {
		crashLogger = new ExceptionReporter(sessionEnvironment);
		pendingActions.add(crashLogger);
	}

	/**
	 * Options arrive as a comma-separated string; an empty string splits into a single empty
	 * entry. The parsed options are also handed to the queue so its settings match.
	 */
	private void loadOptions(String optionsRaw) {
		options = new OptionsParser(appContext).parse(optionsRaw.split(","));
		eventQueue.setSessionSettings(options);
	}

	/**
	 * Registers one battery-change receiver per context when battery tracking is on. While options
	 * is still null, the call throws and the catch leaves the context without a receiver; any
	 * other failure is swallowed the same way.
	 */
	private void registerBatteryReceiver(Context context) {
		try {
			if (options.isBatteryEnabled()) {
				if (!batteryReceivers.containsKey(context)) {
					final IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
					final BatteryReceiver receiver = new BatteryReceiver();
					receiver.setListener(batteryCallback);
					context.registerReceiver(receiver, filter);
					batteryReceivers.put(context, receiver);
					logDebug("Registered battery receiver " + receiver + " on " + context);
				}
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Removes the map entry before unregistering, so a context whose unregister throws is not
	 * retried.
	 */
	private void unregisterBatteryReceiver(Context context) {
		try {
			if (options.isBatteryEnabled()) {
				final BroadcastReceiver receiver = (BroadcastReceiver)batteryReceivers.remove(context);
				if (receiver != null) {
					logDebug("Unregistering battery receiver " + receiver + " from context " + context);
					context.unregisterReceiver(receiver);
				}
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Before the first successful server response sessionCache is null, so the id comes straight
	 * from shared preferences, defaulting to 0.
	 */
	private int getStoredTesterIdFor(Context context) {
		if (sessionCache == null) {
			final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("lanviza.preferences", Context.MODE_PRIVATE);
			return preferences.getInt("testerId", 0);
		}
		return sessionCache.getTesterId();
	}

	/**
	 * A null context counts as not granted.
	 */
	private boolean hasPermission(Context context, String permissionName) {
		if (context == null) {
			logDebug("Can't check if " + permissionName + " exist, context is null");
			return false;
		}

		final int res = context.checkCallingOrSelfPermission(permissionName);
		if (res == PackageManager.PERMISSION_GRANTED) {
			// Permission granted
			return true;
		} else {
			// Permission not granted
			return false;
		}
	}

	/**
	 * Runs only from onSessionResponse(), after options are loaded and the session has an id.
	 * Everything is scheduled on the session's Timer, so stopSession() cancelling that Timer stops
	 * all of it at once.
	 */
	private void installHooks() {
		logDebug("Installing hooks");

		// Creates the file recorder if needed and asks it to flush before hooks start adding
		// events.
		getSessionRecorder().requestFlush();

		final Timer timer = session.getTimer();
		// A session without a Timer gets no hooks, log reader, or scheduled tasks.
		if (timer == null) {
			logDebug("Can't install hooks, there is no valid session");
			return;
		}

		if (options.isLogcatEnabled()) {
			// The log file is read directly when it exists; otherwise logcat is used.
			logReader = isLogFileAvailable() ? new LogFileReader(logListener) : new LogcatReader(logListener);
			logReader.start();
		}

		if (options.isAnrEnabled()) {
			final DeviceStateModule deviceModule = new DeviceStateModule(eventQueue);
			hookScheduler.add(deviceModule);
		}

		if (options.isCpuEnabled()) {
			sensorModule = new SensorModule(eventQueue);
			hookScheduler.add(sensorModule);
		}

		if (options.isMemoryEnabled()) {
			final ProcessModule processModule = new ProcessModule(eventQueue, deviceManagers.activityManager);
			hookScheduler.add(processModule);
		}

		if (options.isPhoneSignalEnabled()) {
			// When the permission is missing, event type 10 is recorded instead of adding the
			// module; the Wi-Fi check below does the same with type 9.
			if (hasPermission(appContext, "android.permission.READ_PHONE_STATE")) {
				final PhoneStateModule phoneStateModule = new PhoneStateModule(eventQueue, deviceManagers.telephonyManager);
				hookScheduler.add(phoneStateModule);
			} else {
				eventQueue.recordEventType(10);
			}
		}

		// initialize feedback manager class
		if (options.isShakeEnabled()) {
			startFeedbackWidget();
		} else {
			// Turning shake off drops the manager, so startFeedbackWidget() can build a new one if
			// a later session turns it back on.
			disableFeedback();
			feedbackManager = null;
		}

		final NetworkModule networkModule = new NetworkModule(eventQueue, deviceManagers.telephonyManager);
		hookScheduler.add(networkModule);

		if (options.isWifiEnabled()) {
			if (hasPermission(appContext, "android.permission.ACCESS_WIFI_STATE")) {
				final WifiModule wifiModule = new WifiModule(eventQueue, NetworkState.getWifiManager());
				hookScheduler.add(wifiModule);
			} else {
				eventQueue.recordEventType(9);
			}
		}

		if (options.isUserInteractionEnabled()) {
			final ActivityModule activityModule = new ActivityModule(eventQueue, sessionEnvironment);
			hookScheduler.add(activityModule);
		}

		hookScheduler.add(new EventModule(eventQueue));

		hookScheduler.add(new ConnectivityModule(eventQueue, deviceManagers.connectivityManager));
		// Every module added above is sampled through the scheduler, starting at once and then
		// every 1000 ms.
		timer.schedule(hookScheduler, 0, 1000);
		timer.schedule(new ViewSnapshotTask(), 0, 1000);        // view snapshots every second
		timer.schedule(new HeartbeatTask(), 0, 60 * 1000);      // heartbeats every minute
		timer.schedule(new AutoCheckTask(), 5000);              // register the crash listener again after 5 seconds
		// Also registers on the application context, alongside the per-activity receivers added on
		// resume.
		registerBatteryReceiver(appContext);

		if (options != null && options.isVideoEnabled()) {
			// Capture runs every 250 ms, four times a second. Its callbacks switch recording off
			// on a capture, record dropped frames and switch recording back on after an error, and
			// cancel capture for the session when one shot takes too long.
			screenshotTask = new ScreenshotTask(eventQueue, options, sessionEnvironment, activityCallbacks, new ScreenshotTask.Callback() {
				@Override
				public void onCapture() {
					stopRecording();
				}

				@Override
				public void onError(int frameDropCount) {
					if (sensorModule != null) {
						sensorModule.record(0, frameDropCount);
					}
					startRecording();
				}

				@Override
				public void onAbort(long timeTaken) {
					final String message = "Screenshot took " + timeTaken + " Millis, ScreenshotTask is aborted!";
					logDebug(message);
					screenshotTask.cancel();
					eventQueue.recordEventType(11);
				}
			});

			timer.schedule(screenshotTask, 0, 250);
		}

		// The length cap doubles as a one-shot delay in ms, matching how isActive() compares it
		// against the start time.
		if (options.getSessionLengthCap() != -1) {
			timer.schedule(new SessionLimitTask(), options.getSessionLengthCap());
		}
	}

	/**
	 * Fires once when the session length cap runs out. The scheduler runs one last time so the
	 * final samples are queued before it stops, and then the session ends.
	 */
	public class SessionLimitTask extends TimerTask {
		private SessionLimitTask() {
		}

		@Override
		public void run() {
			logMessage("Session is longer than limit of " + Math.floor(options.getSessionLengthCap()) + " seconds");
			eventQueue.enqueue(new SessionLimitEvent());
			hookScheduler.run();
			hookScheduler.stop();
			stopSession();
		}
	}

	/**
	 * Once a second, wraps each root view's window so its callbacks report into the current queue
	 * with the current options.
	 */
	public class ViewSnapshotTask extends TimerTask {
		private ViewSnapshotTask() {
		}

		@Override
		public void run() {
			final View[] rootContentViews = RootViewFinder.findAll();
			if (rootContentViews == null) {
				return;
			}
			for (View perfectRootView : rootContentViews) {
				WindowCallbackWrapper.wrapWindow(perfectRootView, eventQueue, options);
			}
		}
	}

	/**
	 * Every minute, queues an event of type 0 and requests a flush.
	 */
	public class HeartbeatTask extends TimerTask {
		private HeartbeatTask() {
		}

		@Override
		public void run() {
			if (eventQueue != null) {
				final Event event = new Event(0);
				eventQueue.enqueue(event);
				eventQueue.requestFlush();
			}
		}
	}

	/**
	 * Runs once, five seconds into a session, and sets this controller as the crash listener
	 * again.
	 */
	public class AutoCheckTask extends TimerTask {
		private AutoCheckTask() {
		}

		@Override
		public void run() {
			// registers this controller as crash listener again
			GlobalCrashHandler.setListener(SessionController.this);
		}
	}

	/**
	 * Queues a type 15 event only on a change from off to on, and flushes at once; stopRecording()
	 * queues the matching "false" event without flushing.
	 */
	private void startRecording() {
		if (sessionEnvironment.isActive() && !session.isEnabled()) {
			session.setEnabled(true);
			final Map data = new HashMap(2);
			data.put("data", "true");
			final Event event = new Event(15, data);
			eventQueue.enqueue(event);

			eventQueue.requestFlush();
		}
	}

	private void stopRecording() {
		if (sessionEnvironment.isActive() && session.isEnabled()) {
			session.setEnabled(false);
			final Map data = new HashMap(2);
			data.put("data", "false");
			final Event event = new Event(15, data);
			eventQueue.enqueue(event);
		}
	}

	/**
	 * Manually resume session recording after {@link #stopByUser()} was called.
	 */
	public void resumeAfterUserStop() {
		stoppedByUser = false;
		tryResume();
	}

	/**
	 * Unlike onPaused(), this leaves paused unchanged and always pauses hooks, whatever the
	 * background recording option says.
	 */
	private void suspend() {
		// disable feedback widget
		disableFeedback();

		// disable hooks
		pauseHooks();

		// screenshots are paused
		pauseScreenshots();
	}

	private void onResumed() {
		paused = false;
		tryResume();
	}

	/**
	 * When no session is active, the app is known, no update is pending and the update screen is
	 * not showing, a new session is started and linked to the previous URL. Feedback, hooks and
	 * screenshots are resumed in every case, even while that start request is still waiting for
	 * its reply.
	 */
	private void tryResume() {
		if (stoppedByUser || paused) {
			return;
		}

		final Activity activity = activityCallbacks.getCurrentActivity();
		if (!sessionEnvironment.isActive()
				&& appToken != null && appContext != null
				&& !autoUpdater.hasPendingUpdate()
				&& !isAutoUpdateActivity(activity)) {
			startSession(appContext, previousSessionUrl);
		}

		// enable feedback widget
		enableFeedback();

		// enable hooks
		resumeHooks();

		// screenshots feature
		resumeScreenshots();
	}

	/**
	 * Hooks keep running in the background only when the options allow recording there; feedback
	 * and screenshots are always paused.
	 */
	private void onPaused() {
		paused = true;

		if (options != null && !options.isRecordOnBackground()) {
			// pause all hooks
			pauseHooks();
		}

		// disable feedback widget
		disableFeedback();

		// screenshots paused
		pauseScreenshots();
	}

	/**
	 * hookScheduler is created in startSession(), so this and resumeHooks() need a session to have
	 * been started first.
	 */
	private void pauseHooks() {
		// pause the log reader and hooks, suppress all window callback events
		if (logReader != null) {
			logReader.pause();
		}
		hookScheduler.pause();
		WindowCallbackWrapper.suppressEvents();
	}

	private void resumeHooks() {
		// log reader
		if (logReader != null) {
			logReader.resume();
		}
		// enable hooks
		hookScheduler.resume();
		// resume all window callback events
		WindowCallbackWrapper.resumeEvents();
	}

	private void resumeScreenshots() {
		if (screenshotTask != null) {
			screenshotTask.setPaused(false);
		}
	}

	private void pauseScreenshots() {
		if (screenshotTask != null) {
			screenshotTask.setPaused(true);
		}
	}

	/**
	 * Matched by simple class name, so any activity with this name counts, whatever its package.
	 */
	private boolean isAutoUpdateActivity(Activity activity) {
		return activity != null && activity.getClass().getSimpleName().contentEquals("AutoUpdateActivity");
	}

	/**
	 * appContext is first set inside startSession(), so a second call returns early. Without the
	 * INTERNET permission it returns before anything is set up, and a later call can try again.
	 * The endpoint is loaded and the client rebuilt before the first request goes out.
	 */
	public void begin(Context context, String appToken) {
		if (appContext != null) {
			logDebug("begin can be called only once");
			return;
		}

		if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
			return;
		}

		serverUrl = loadEndpoint(context, serverUrl);
		apiClient = clientFactory.createClient(serverUrl);
		this.appToken = appToken;
		activityCallbacks = new ActivityCallbacks(context, lifecycleListener);
		final Application application = (Application)context.getApplicationContext();
		application.registerActivityLifecycleCallbacks(activityCallbacks);
		crashHandler = new CrashHandler(eventQueue, sessionEnvironment);
		startSessionFresh(context);
	}

	/**
	 * Sends the same start parameters as startSession(), plus an option telling the server to
	 * ignore auto-update. The start time and queue stay as they are, and the update result code is
	 * queued on the current queue.
	 */
	private void restartWithoutUpgrade(int resultCode) {
		if (!canStartSession) {
			logDebug("Can't call more than 1 startSession in parallel");
			return;
		}

		canStartSession = false;
		logDebug("Restarting Session With No Upgrade");
		final RequestParams params = buildRequestParams();
		params.put(Constants.SESSION_START_TIME, String.valueOf(sessionStartTime));
		params.put(Constants.DEVICE_INFO, buildDeviceInfo().toString());
		params.put(Constants.INSTALLER_NAME, AppInfo.getInstallerName(appContext));
		params.put("wifi", NetworkState.isWifiConnected() ? "on" : "off");
		params.put("identity", buildIdentity());
		try {
			// org.json accepts the single-quoted text and toString() writes it back with double
			// quotes.
			params.put("options", new JSONObject("{'ignore-auto-update':true}").toString());
		} catch (JSONException e) {
		}
		apiClient.sendWithDefaultTimeout(params, responseCallback);

		final EventQueue queue = eventQueue;
		if (queue != null) {
			queue.enqueue(new AutoUpdateEvent(resultCode));
		}
	}

	/**
	 * Does nothing before begin() has set appContext.
	 */
	public void unregisterLifecycle() {
		if (appContext != null) {
			final android.app.Application app = (android.app.Application)appContext.getApplicationContext();
			app.unregisterActivityLifecycleCallbacks(activityCallbacks);
		}
	}

	/**
	 * Created lazily and bound to whatever eventQueue is current; stopSession() closes it and
	 * clears the field, so the next call builds one for the new queue.
	 */
	public FileUploader getSessionRecorder() {
		if (screenRecorder == null) {
			screenRecorder = new FileUploader(sessionEnvironment, eventQueue);
		}
		return screenRecorder;
	}

	/**
	 * Queues event type 19 for a live session before the shared teardown; stopSession() itself
	 * never queues it.
	 */
	public void endSession() {
		if (sessionEnvironment.isActive()) {
			// stopping session
			eventQueue.recordEventType(19);
		}

		stopSession();
	}

	/**
	 * Stops a session and hooks.
	 */
	private void stopSession() {
		final RecordingSession currentSession = session;
		// The URL is saved before the session object is replaced, so tryResume() can pass it to
		// the next start.
		previousSessionUrl = getSessionUrl();
		logDebug("Stop session: " + previousSessionUrl);
		// The Timer is cancelled before the queue closes, so scheduled tasks stop adding events to
		// a queue that is shutting down.
		final Timer timer = currentSession.getTimer();
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}

		if (eventQueue != null) {
			eventQueue.close();
		}

		if (screenshotTask != null) {
			screenshotTask.stop();
			screenshotTask = null;
		}

		if (logReader != null) {
			logReader.stop();
			logReader = null;
		}

		if (screenRecorder != null) {
			screenRecorder.close();
			screenRecorder = null;
		}

		cancelTimers();
		// The new RecordingSession has no id, which makes isActive() false until a server response
		// initializes it.
		session = new RecordingSession();
	}

	private void startSessionFresh(Context context) {
		startSession(context, null);
	}

	/**
	 * Call begin() first: crashHandler, activityCallbacks and the endpoint come from there. The
	 * new queue is created before setScreenName() and the previous-URL event, so both land in it.
	 * appContext must be set before getStorageDir() is used, and the options come from the cache
	 * until the server reply replaces them.
	 */
	public void startSession(Context context, final String previousSessionUrl) {
		if (!canStartSession) {
			logDebug("Can't call more than 1 startSession in parallel");
			return;
		}

		pendingActions.runAll();

		logDebug("TF Server: " + serverUrl);
		canStartSession = false;
		logDebug("Starting new session, " + this + ", Previous Session Url = " + previousSessionUrl + ". 1.5.9");
		sessionStartTime = System.currentTimeMillis();
		eventQueue = new EventQueue();
		if (previousSessionUrl != null) {
			// Event type 18 carries the URL of the session that ended, linking the two on the
			// server.
			eventQueue.recordEvent(18, "previousSessionUrl", previousSessionUrl);
		}

		// record the starting context as the current screen
		setScreenName(context.getClass().getName());

		appContext = context.getApplicationContext();

		// add crash event listener
		GlobalCrashHandler.setListener(this);

		// upload stored traces
		crashReporter = new StackTraceStore(apiClient, sessionEnvironment.getStorageDir());
		crashReporter.sendStoredTraces();

		// Cleans up stored data in the storage directory, with the API client passed in.
		StoredDataCleaner.clean(sessionEnvironment.getStorageDir(), apiClient);

		// configure crash handler
		crashHandler.install();

		// create managers
		deviceManagers = new DeviceManagers(appContext);

		// start network state
		NetworkState.init(deviceManagers.connectivityManager, deviceManagers.wifiManager);

		// configure hooks
		hookScheduler = new HookScheduler();

		// location module
		locationTracker = new LocationTracker(eventQueue, deviceManagers.locationManager);

		// set storage dir
		eventQueue.setStorageDir(sessionEnvironment.getStorageDir());

		// load options and initializes settings
		final String optionsRaw = loadCachedOptions(appContext);
		if (optionsRaw != null) {
			logDebug("Cached options was found '" + optionsRaw + "'");
			loadOptions(optionsRaw);
		}

		startFeedbackWidget();
		final RequestParams params = buildRequestParams();
		params.put(Constants.SESSION_START_TIME, String.valueOf(sessionStartTime));
		params.put(Constants.DEVICE_INFO, buildDeviceInfo().toString());
		params.put(Constants.INSTALLER_NAME, AppInfo.getInstallerName(appContext));
		params.put("wifi", NetworkState.isWifiConnected() ? "on" : "off");
		params.put("identity", buildIdentity());
		// The reply arrives in responseCallback, which leads to onSessionResponse() or offline
		// mode.
		apiClient.sendWithDefaultTimeout(params, responseCallback);
	}

	/**
	 * Reads options from the server-backed cache once one exists, otherwise from shared
	 * preferences, returning null when neither has any.
	 */
	private String loadCachedOptions(Context context) {
		if (sessionCache != null) {
			return sessionCache.getOptions();
		} else {
			final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("lanviza.preferences", Context.MODE_PRIVATE);
			return preferences.getString("options", null);
		}
	}

	/**
	 * An expiry string parses to midnight at the start of that day, so the stored endpoint falls
	 * back to the default from the moment that day begins. An unreadable date also falls back to
	 * the default, and a stored endpoint without an expiry never expires.
	 */
	public String loadEndpoint(Context context, String defaultEndpoint) {
		// check if we have a manual set endpoint, ignoring the default one
		final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("lanviza.endpoint", Context.MODE_PRIVATE);
		final String storedEndpoint = preferences.getString(Constants.ENDPOINT_PREF_KEY, defaultEndpoint);
		final String storedExpiryDate = preferences.getString(Constants.ENDPOINT_EXPIRY_PREF_KEY, null);
		if (storedExpiryDate == null) {
			// there's no expiration date
			return storedEndpoint;
		}

		try {
			final Date expiryDate = DATE_FORMAT.parse(storedExpiryDate);
			final Date now = new Date();
			if (now.after(expiryDate)) {
				// endpoint is expired, reset default endpoint
				return defaultEndpoint;
			}
			return storedEndpoint;
		} catch (Exception e) {
			// something is not good, so we return default endpoint
			return defaultEndpoint;
		}
	}

	/**
	 * Builds the device description sent with start requests and immediate crash reports. If any
	 * step throws, the object keeps the fields added so far and is returned as it is.
	 */
	private JSONObject buildDeviceInfo() {
		final JSONObject deviceData = new JSONObject();
		try {
			final DeviceStats device = new DeviceStats();
			final int numCores = device.getCpuCount();
			final DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
			deviceData.put("product", android.os.Build.PRODUCT);
			deviceData.put("deviceModel", android.os.Build.MODEL);
			deviceData.put("brand", android.os.Build.BRAND);
			deviceData.put("bootloader", android.os.Build.BOOTLOADER);
			deviceData.put("board", android.os.Build.BOARD);
			deviceData.put("deviceId", android.os.Build.ID);
			deviceData.put("device", android.os.Build.DEVICE);
			deviceData.put("display", android.os.Build.DISPLAY);
			deviceData.put("manufacturer", android.os.Build.MANUFACTURER);
			deviceData.put("osRelease", android.os.Build.VERSION.RELEASE);
			deviceData.put("apiLevel", String.valueOf(android.os.Build.VERSION.SDK_INT));
			deviceData.put("screenWidth", String.valueOf(metrics.widthPixels));
			deviceData.put("screenHeight", String.valueOf(metrics.heightPixels));
			deviceData.put("screenDensity", String.valueOf(metrics.densityDpi));
			deviceData.put("cpuCores", String.valueOf(numCores));
			deviceData.put("abi", android.os.Build.CPU_ABI);
			deviceData.put("abi2", android.os.Build.CPU_ABI2);
			deviceData.put("memorySize", String.valueOf(device.getMemorySize()));
			deviceData.put("osVersion", device.getOsVersion());
			deviceData.put("isRoot", String.valueOf(device.isRooted()));
			deviceData.put("localeCountry", Locale.getDefault().getCountry());
			deviceData.put("localeLanguage", Locale.getDefault().getLanguage());
		} catch (Exception e) {
		}
		return deviceData;
	}

	/**
	 * Handles the start reply. An "ok" status sets up and starts recording. Fail code 101 triggers
	 * the update flow, code 122 moves to another endpoint and retries, and code 107 or any other
	 * status is only logged or ignored. Missing required fields throw and end up in the catch.
	 */
	public void onSessionResponse(String responseText) {
		logDebug("Received: " + responseText);

		try {
			final JSONObject response = new JSONObject(responseText);
			final String status = response.getString("status");
			if (status != null && status.equals("fail") && response.optInt("code", 0) == 107) {
				// failure code 107 is ignored
			} else if (status != null && status.equals("ok")) {
				// received
				final String token = response.getString("sessionToken");
				final String sessionUrl = response.getString("endpointAddress");
				session.initialize(token, clientFactory, sessionUrl);

				// load stored preferences
				sessionCache = new SessionPreferences(appContext, response, serverUrl);

				// An empty string is parsed when the cache holds no options.
				loadOptions(sessionCache.getOptions() != null ? sessionCache.getOptions() : "");

				// send build id change event
				int savedBuildId = sessionCache.getSavedBuildId();
				// -1 means no build id was saved before; in that case no event is queued and
				// nothing is saved here.
				if (savedBuildId != -1 && savedBuildId != sessionCache.getBuildId()) {
					eventQueue.recordEvent(15, "previousBuildId", Integer.valueOf(savedBuildId));
					sessionCache.saveBuildId(sessionCache.getBuildId());
				}

				// save credentials if server sent them back
				if (response.has("credentials")) {
					final JSONObject credentials = response.getJSONObject("credentials");
					final int testerId = credentials.getInt("testerId");
					final String secret = credentials.getString("secret");
					sessionCache.saveCredentials(testerId, secret);
				}

				// The queue is started and given the session token and the session's client before
				// the first flush, so queued events go out under this session.
				eventQueue.start();
				eventQueue.setTokenProvider(session);
				eventQueue.setHttpClient(session.getApiClient());
				eventQueue.requestFlush();

				// look up the session token previously stored for this service
				final String serviceClassName = ProcFs.getServiceClassName(appContext);
				// The token saved for this service class is read and removed; if one was found,
				// that older session is ended on the server before this session's id takes its
				// place.
				final String previousServiceToken = sessionCache.consumePreviousSessionToken(serviceClassName);

				// if there was a previous service session running, "end" it
				if (previousServiceToken != null) {
					sessionCache.sendSessionEnd(previousServiceToken);
				}

				// save current session id as the previous service id for the passed service name
				sessionCache.savePreviousSessionToken(session.getSessionId(), serviceClassName);

				if (response.has("sessionUrl")) {
					session.setToken(response.getString("sessionUrl"));
				}

				if (response.has("backgroundTimeUntilStopSession")) {
					// Value in ms, replacing the three-minute default for the next background
					// stop.
					backgroundTimeoutMs = response.getInt("backgroundTimeUntilStopSession");
				}

				// isActive() is true now that the session has an id, so user data can be sent;
				// hooks are installed only after options are loaded above.
				sendUserData();
				userProperties.flushAttributes();
				installHooks();

				if (response.has("requestBuildInfo")) {
					uploadAppInfo();
				}

				// notify our listeners
				for (Object listener : sessionListeners) {
					((SessionStateListener)listener).onSessionStarted(getSessionUrl());
				}

				// Passes the session URL to an optional monitoring agent found by class name; when
				// the class is absent, the catch ignores the failure.
				reportToNewRelic();
			} else if (status != null && status.equals("fail")) {
				final int failCode = response.getInt("code");
				if (failCode == 101) {
					autoUpdater.handleResponse(response);
					autoUpdater.showUpdateDialog(activityCallbacks.getCurrentActivity());
				} else if (failCode == 122) {
					// redirect to another server endpoint
					final String changeEndpoint = response.getString(Constants.ENDPOINT_FIELD);
					final String changeEndpointExpiryDate = response.optString(Constants.ENDPOINT_EXPIRY_FIELD, null);
					// The redirect is saved, then read back through loadEndpoint() so its expiry
					// is honoured, and normalized by setEndpoint(). canStartSession is set again
					// so the new start request is not blocked by the one that just failed.
					saveEndpoint(appContext, changeEndpoint, changeEndpointExpiryDate);
					setEndpoint(loadEndpoint(appContext, serverUrl));
					canStartSession = true;
					startSessionFresh(appContext);
				} else {
					logDebug("Start session fail (code: " + failCode + ")");
				}
			} else {
				logDebug("Can't start session");
			}
		} catch (Throwable e) {
			logError("Throwable", e);
		}
	}

	private void reportToNewRelic() {
		try {
			final Class<?> newRelic = Class.forName("com.newrelic.agent.android.NewRelic");
			newRelic.getMethod("setAttribute", String.class, String.class)
					.invoke(null, "LanviZa URL", getSessionUrl());
		} catch (Throwable e) {
			// NewRelic is not available
		}
	}

	/**
	 * Upload the application's icon, activities and requested permissions to the server.
	 */
	private void uploadAppInfo() {
		try {
			final Drawable drawable = AppInfo.getAppIcon(appContext);
			byte[] iconData = null;
			if (drawable != null) {
				final Bitmap icon = ((BitmapDrawable)drawable).getBitmap();
				final ByteArrayOutputStream stream = new ByteArrayOutputStream();
				icon.compress(Bitmap.CompressFormat.PNG, 80, stream);
				iconData = stream.toByteArray();
			}
			final List activityNames = AppInfo.getActivityNames(appContext);
			final List requestedPermissions = AppInfo.getRequestedPermissions(appContext);
			final RequestParams params = new RequestParams();
			params.put("sessionToken", sessionEnvironment.getSession().getSessionId());
			params.put("activities", new JSONArray(activityNames).toString());
			params.put("permissions", new JSONArray(requestedPermissions).toString());
			if (iconData != null) {
				params.put("icon", new ByteArrayInputStream(iconData), "icon.jpeg", "image/png");
			}
			apiClient.sendEvents(params, new ResponseCallback());
		} catch (Throwable t) {
			// cannot send icon
		}
	}

	/**
	 * Creates the manager only once, and only when options exist and allow shake. Default feedback
	 * options are built if none were set, so setOptions() always receives a value.
	 */
	private void startFeedbackWidget() {
		if (options != null && feedbackManager == null && options.isShakeEnabled()) {
			feedbackManager = new FeedbackManager(activityCallbacks, sessionEnvironment, appContext, deviceManagers.sensorManager);
			feedbackManager.enable();
			if (feedbackOptions == null) {
				feedbackOptions = new FeedbackOptions.Builder().build();
			}
			feedbackManager.setOptions(feedbackOptions);
		}
	}

	private void enableFeedback() {
		if (feedbackManager != null) {
			feedbackManager.enable();
		}
	}

	/**
	 * Parameters common to start requests, restart requests, feedback and immediate crash reports.
	 */
	private RequestParams buildRequestParams() {
		final RequestParams params = new RequestParams();
		params.put(Constants.APP_TOKEN, appToken);
		params.put(Constants.SDK_VERSION, "20180110-92c49da-1.5.9");
		params.put(Constants.PLATFORM_ID, String.valueOf(2));
		params.put("platform", sessionEnvironment.getPlatform());
		params.put("bundleVersion", sessionEnvironment.getVersionCode());
		params.put("bundleShortVersion", sessionEnvironment.getVersionName());
		params.put("bundleDisplayName", sessionEnvironment.getAppLabel());
		params.put("bundleIdentifier", sessionEnvironment.getBundleIdentifier());
		params.put("testerId", sessionEnvironment.getTesterId());
		// Reported as "1" or "0" depending on whether the app's service is running.
		params.put("isService", ProcFs.isServiceRunning(appContext) ? "1" : "0");
		final String sessionTags = TextUtils.join(",", sessionFilterList.getFilters());
		params.put(Constants.SESSION_FILTERS, sessionTags);
		params.put("hashedEmails", AccountHasher.hashEmails(appContext));
		return params;
	}

	public static void logError(final String message, Throwable t) {
	}

	public static void logDebug(final String message) {
	}

	public static void logMessage(final String message) {
		logDebug(message);
	}

	public String getSessionUrl() {
		return sessionEnvironment.getSessionUrl();
	}

	/**
	 * Normalizes the endpoint and rebuilds the client, so requests from then on use the new URL.
	 */
	public void setEndpoint(String endpoint) {
		this.serverUrl = normalizeEndpoint(endpoint);
		apiClient = clientFactory.createClient(serverUrl);
	}

	private String normalizeEndpoint(String endpoint) {
		// switch to https
		if (endpoint.contains("http://")) {
			endpoint = endpoint.replaceFirst("http://", "https://");
		} else if (!endpoint.contains("https")) {
			endpoint = "https://" + endpoint;
		}

		if (!endpoint.endsWith("/")) {
			endpoint = endpoint + "/";
		}

		if (!endpoint.contains("services")) {
			endpoint = endpoint + "services/";
		}

		return endpoint;
	}

	/**
	 * Storing a null expiry removes that key from shared preferences, so loadEndpoint() treats the
	 * endpoint as never expiring.
	 */
	public void saveEndpoint(Context context, String endpoint, String expiryDate) {
		final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("lanviza.endpoint", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Constants.ENDPOINT_PREF_KEY, endpoint);
		editor.putString(Constants.ENDPOINT_EXPIRY_PREF_KEY, expiryDate);
		editor.apply();
	}

	/**
	 * Unlike setClientFactory(), this rebuilds apiClient at once, so later requests use the new
	 * factory.
	 */
	public void replaceClientFactory(ApiClientFactory clientFactory) {
		this.clientFactory = clientFactory;
		this.apiClient = this.clientFactory.createClient(serverUrl);
	}

	public void setClientFactory(ApiClientFactory clientFactory) {
		this.clientFactory = clientFactory;
	}

	public void reportException(final Throwable throwable) {
		crashLogger.report(throwable);
	}

	/**
	 * Queues the given name as an event of type 25.
	 */
	public void sendNameEvent(String name) {
		final HashMap event = new HashMap(1);
		event.put("name", name);
		final Event nameEvent = new Event(25, event);
		eventQueue.enqueue(nameEvent);
	}

	/**
	 * Suspends recording at the user's request.
	 */
	public void stopByUser() {
		stoppedByUser = true;
		suspend();
	}

	/**
	 * This method is called whenever a fatal error occurs in the app.
	 */
	@Override
	public void onCrash(final Thread crashThread, final Throwable crash) {
		if (sessionEnvironment.isActive()) {
			eventQueue.flush();

			crashReporter.sendCrash(session.getSessionId(), crash);

			// grab session snapshot
			final ScreenshotTask.Snapshot snapshot = ScreenshotTask.createSnapshot(sessionEnvironment);
			crashHandler.report(snapshot);
		} else {
			// report immediate crash
			final RequestParams params = buildRequestParams();
			final String stackTraceString = StackTraces.stackTraceToString(crash);
			params.put("stackTrace", stackTraceString);
			params.put("message", crash.getMessage());
			final String timestamp = String.valueOf(sessionStartTime / 1000L);
			params.put("timestamp", timestamp);
			final JSONObject deviceData = buildDeviceInfo();
			params.put("deviceData", deviceData.toString());
			apiClient.sendCrashReport(params, null);
		}
	}

	/**
	 * The timestamp is seconds since the session start as a float: 90500 ms gives 90.5.
	 */
	public void sendFeedback(final String text) {
		final long now = System.currentTimeMillis();
		// compute time elapsed
		float timestamp = (now - sessionStartTime) / 1000F;
		final RequestParams params = buildRequestParams();
		params.put("sessionToken", session.getSessionId());
		params.put("text", text);
		params.put("timestamp", String.valueOf(timestamp));
		apiClient.sendFeedback(params, new ResponseCallback() {
			@Override
			public void onResponse(String response) {
				logDebug("Nice! Feedback sent " + response);
			}

			@Override
			public void onError(Throwable e, String errorResponse) {
				logDebug("Failed to send user feedback: " + errorResponse);
			}
		});
	}

	/**
	 * Keeps only entries with a String key and a String or Integer value; all other entries are
	 * left out of the returned map.
	 */
	private Map filterStringValues(Map attributes) {
		Map filtered = new HashMap();
		for (Object objectEntry : attributes.entrySet()) {
			Map.Entry entry = (Map.Entry)objectEntry;
			Object key = entry.getKey();
			Object value = entry.getValue();
			if (key instanceof String && (value instanceof String || value instanceof Integer)) {
				filtered.put(key, value);
			}
		}
		return filtered;
	}

	/**
	 * Only queued when logcat capture is enabled. The time is seconds since the start, so 2500 ms
	 * gives 2.5, and the priority is always "V".
	 */
	public void sendLogEvent(String tag, String text) {
		try {
			if (options != null && options.isLogcatEnabled() && eventQueue != null) {
				final LogEvent event = new LogEvent((System.currentTimeMillis() - sessionStartTime) / 1000D, "V", tag, text);
				eventQueue.enqueue(event);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Each update is pushed to the tracker and flushed at once, but only while GPS tracking is
	 * enabled.
	 */
	public void updateLocation(Location location) {
		if (options != null && locationTracker != null && options.isGpsEnabled()) {
			locationTracker.update(location);
			locationTracker.flush();
		}
	}

	public void setFeedbackOptions(FeedbackOptions options) {
		feedbackOptions = options;
		if (feedbackManager != null) {
			feedbackManager.setOptions(feedbackOptions);
		}
	}

	/**
	 * Runs one capture on the caller's thread, outside the 250 ms schedule.
	 */
	public void runScreenshot() {
		if (screenshotTask != null) {
			screenshotTask.run();
		}
	}

	public void uploadFile(File file) {
		final FileUploader fileUploader = getSessionRecorder();
		fileUploader.upload(file);
	}

	public void setLogFilter(LanviZa.LogEventFilter logEventFilter) {
		logFilter = logEventFilter;
	}

	/**
	 * Repeating the current name queues nothing; a new name queues an event of type 18.
	 */
	public void setScreenName(String screenName) {
		if (currentScreenName == null || !currentScreenName.equals(screenName)) {
			currentScreenName = screenName;
			final Map data = new HashMap(2);
			data.put("name", screenName);
			Event event = new Event(18, data);
			eventQueue.enqueue(event);
		}
	}

	/**
	 * Sends nothing unless user data is enabled, a user id is set and the session is active.
	 * buildIdentity() disables user data once identity has gone out with a start request.
	 */
	public void sendUserData() {
		if (!userProperties.isEnabled() || userProperties.getUserId() == null || !sessionEnvironment.isActive()) {
			return;
		}
		logDebug("sendUserData: " + userProperties.getUserId());
		try {
			JSONObject identity = new JSONObject();
			identity.put(EMAIL_KEY, userProperties.getAttribute(EMAIL_KEY));
			identity.put("correlationId", userProperties.getUserId());

			final RequestParams params = new RequestParams();
			params.put("data", identity.toString());
			params.put("sessionToken", session.getSessionId());
			apiClient.sendScreenshot(params, new ResponseCallback());
		} catch (Throwable t) {
			// no data
		}
	}

	/**
	 * Returns null when neither email nor user id is set. Otherwise it disables user data, so the
	 * identity travels only with the start request and sendUserData() does nothing afterwards.
	 */
	private String buildIdentity() {
		final String email = userProperties.getAttribute(EMAIL_KEY);
		final String correlationId = userProperties.getUserId();
		if (email == null && correlationId == null) {
			return null;
		}

		try {
			userProperties.setEnabled(false);
			final JSONObject identityObject = new JSONObject();
			identityObject.put(EMAIL_KEY, email);
			identityObject.put("correlationId", correlationId);
			return identityObject.toString();
		} catch (JSONException e) {
			// no identity sent
		}
		return null;
	}

	/**
	 * Adding the same listener twice has no effect; listeners are told the session URL after each
	 * successful start.
	 */
	public void addSessionListener(SessionStateListener listener) {
		if (!sessionListeners.contains(listener)) {
			sessionListeners.add(listener);
		}
	}

	public static void addSecureViewId(Integer id) {
		ScreenshotTask.markSecureId(id);
	}

	public boolean canStartSession() {
		return canStartSession;
	}

	public void addSecureView(View view) {
		ScreenshotTask.markSecure(view);
	}

	/**
	 * The task and timer are both cancelled, and the timer reference is cleared so a later
	 * background event creates a new one.
	 */
	private void cancelTimers() {
		if (backgroundTask != null) {
			backgroundTask.cancel();
		}
		if (backgroundTimer != null) {
			backgroundTimer.cancel();
			backgroundTimer = null;
		}
	}

	public boolean setIdentityField(String tag, String value) {
		return userProperties.setAttribute(tag, value);
	}

	/**
	 * Sets the given properties and correlation id once; later calls are ignored.
	 */
	public void addProperties(String correlationId, Map properties) {
		if (properties == null) {
			return;
		}

		if (propertiesSent) {
			return;
		}

		// prevents future attribute setting
		propertiesSent = true;

		for (Object entry : properties.entrySet()) {
			final Map.Entry<String, Object> attr = (Map.Entry<String, Object>)entry;
			if (!(attr.getValue() instanceof Serializable)) {
				continue;
			}
			setIdentityField(attr.getKey(), attr.getValue().toString());
		}

		if (correlationId != null && !correlationId.isEmpty()) {
			setIdentity(correlationId);
		}
	}

	/**
	 * Each battery change is queued as an event of type 7 carrying the receiver's values.
	 */
	public BatteryReceiver.Listener batteryCallback = new BatteryReceiver.Listener() {
		@Override
		public void onBatteryChanged(Map values) {
			final Event event = new Event(7, values);
			eventQueue.enqueue(event);
		}
	};

	public void setIdentity(String data) {
		userProperties.setUserId(data);
	}

	/**
	 * System services are fetched once per startSession() from the application context and shared
	 * with the hooks, feedback and network state.
	 */
	public class DeviceManagers {
		public final PackageManager packageManager;
		public final ActivityManager activityManager;
		public final TelephonyManager telephonyManager;
		public final SensorManager sensorManager;
		public final LocationManager locationManager;
		public final WifiManager wifiManager;
		public final ConnectivityManager connectivityManager;

		public DeviceManagers(Context context) {
			packageManager = context.getPackageManager();
			activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
			locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
	}
}
