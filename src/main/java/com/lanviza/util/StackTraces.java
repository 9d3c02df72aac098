/*
 * Turns stack traces into strings: either a Throwable's full printed trace, or a bare
 * StackTraceElement array printed one frame per line without a header. firstLine returns the text
 * before the first newline, or the whole string when there is none.
 */
package com.lanviza.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces {
    static public String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

    public static String firstLine(String name) {
        int ix = name.indexOf('\n');
        return ix < 0 ? name : name.substring(0, ix);
    }

    public static String formatStackTrace(StackTraceElement[] trace) {
        StringWriter sw = new StringWriter();
        printStackTrace(trace, new PrintWriter(sw));
        return sw.toString();
    }

    public static void printStackTrace(StackTraceElement[] trace, PrintWriter writer) {
        for (StackTraceElement e : trace) {
            writer.println(e);
        }
    }
}
