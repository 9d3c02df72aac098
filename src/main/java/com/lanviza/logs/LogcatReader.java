package com.lanviza.logs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's log through "logcat -v time" on its own thread and passes each line on. If
 * logcat can't be run or read, the listener's startLogReader is called.
 */
public class LogcatReader extends LogReader {
    /** "12-16 19:34:10.123 D/Tag( 1234): message" */
    public static final Pattern LINE = Pattern.compile("^(\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d) ([VDIWEFA])/(.*?)\\(\\s*\\d+\\): (.*)$");

    public final LogListener listener;
    public volatile boolean paused = false;
    public volatile boolean stopped = false;
    public Process process;

    public LogcatReader(LogListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        new Thread("lanviza-logcat") {
            @Override
            public void run() {
                read();
            }
        }.start();
    }

    private void read() {
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            final SimpleDateFormat format = new SimpleDateFormat("yyyy MM-dd HH:mm:ss.SSS", Locale.US);
            final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            String line;
            while (!stopped && (line = reader.readLine()) != null) {
                final Matcher m = LINE.matcher(line);
                if (paused || !m.matches()) {
                    continue;
                }
                final long time = format.parse(year + " " + m.group(1)).getTime();
                listener.onLogEvent(time, m.group(2), m.group(3).trim(), m.group(4));
            }
            reader.close();
        } catch (Throwable t) {
            if (!stopped) {
                listener.startLogReader();
            }
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void stop() {
        stopped = true;
        if (process != null) {
            process.destroy();
        }
    }
}
