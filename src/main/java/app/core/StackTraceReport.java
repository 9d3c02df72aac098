/*
 * Turns stack frames into maps holding method, file and lineNumber, plus inProject=true for
 * classes under a listed package prefix. toStream writes the maps as one JSON array through
 * Bugsnag's JsonStream. Both constructors keep at most MAX_SIZE (200) frames.
 */
package app.core;

import com.bugsnag.android.JsonStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StackTraceReport implements JsonStream.Streamable {

    private static final int MAX_SIZE = 200;

    public final List<Map<String, Object>> entries;

    public StackTraceReport(StackTraceElement[] stack, String[] projectPackages) {

        List<String> projectPackageList = projectPackages != null ? Arrays.asList(projectPackages) : Collections.<String>emptyList();
        List<Map<String, Object>>  entries = new ArrayList<>();

        for (int i = 0; i < stack.length && i < MAX_SIZE; i++) {
            StackTraceElement el = stack[i];
            Map<String, Object> entry = new HashMap<>();

            try {
                // The method is "Class.method", or just the method name when the class name is
                // empty; a null file name becomes "Unknown".
                entry.put("method", (el.getClassName().length() > 0 ? (el.getClassName() + ".") : "") + el.getMethodName());
                entry.put("file", (el.getFileName() != null ? el.getFileName() :"Unknown"));
                entry.put("lineNumber", (el.getLineNumber()));

                // Try to determine if this frame is within the project
                String className = el.getClassName();
                // The match is a plain prefix test, so com.ex also matches com.example;
                // non-matching frames get no inProject key at all, not false.
                for (String pkg : projectPackageList) {
                    if (pkg != null && className.startsWith(pkg)) {
                        entry.put("inProject", true);
                        break;
                    }
                }
            } catch (Exception e) {
                // A frame whose conversion throws is dropped rather than added half-filled.
                entry = null;
            }

            if (entry != null) {
                entries.add(entry);
            }
        }

        this.entries = entries;
    }

    @Override
    public void toStream(JsonStream writer) throws IOException {
        writer.beginArray();
        for (Map<String, Object> frame : entries) {
            writer.value(frame);
        }
        writer.endArray();
    }

    /**
     * A list shorter than 200 is kept as given; otherwise a subList view of its first 200 entries
     * is kept, still backed by the caller's list.
     */
    public StackTraceReport(List<Map<String, Object>> entries) {
        if (entries.size() >= MAX_SIZE) {
            this.entries = entries.subList(0, MAX_SIZE);
        } else {
            this.entries = entries;
        }
    }
}
