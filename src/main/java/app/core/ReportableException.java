/*
 * Throwable that writes itself as a single JSON error object with errorClass, message, type and
 * stacktrace. It can be built from a class name, a message and either a stack-trace array or a
 * list of frame maps, or by wrapping another Throwable. When the wrapped throwable can stream
 * itself, writing is handed to it unchanged.
 */
package app.core;

import com.bugsnag.android.JsonStream;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class ReportableException extends Throwable implements JsonStream.Streamable {
    public static final long serialVersionUID = 5068182621179433346L;
    /**
     * Frame maps used for the report instead of the stack trace when non-null; only the
     * list-taking constructor sets it.
     */
    public final List<Map<String, Object>> customStack;
    public JsonStream.Streamable nestedError;
    /**
     * Passed to the report together with the stack trace; it stays null unless it is assigned from
     * outside.
     */
    public String[] frameFilters;
    public String errorClass;
    public String platform;
    public String overrideMessage;

    public ReportableException(String str, String str2, StackTraceElement[] stackTraceElementArr) {
        super(str2);
        this.platform = "android";
        setStackTrace(stackTraceElementArr);
        this.errorClass = str;
        this.customStack = null;
    }

    /**
     * Copies the message, stack trace and cause of th, but not th itself, so th does not appear in
     * the getCause chain. errorClass is empty when th streams itself.
     */
    public ReportableException(Throwable th) {
        super(th.getMessage());
        this.platform = "android";
        if (th instanceof JsonStream.Streamable) {
            this.nestedError = (JsonStream.Streamable) th;
            this.errorClass = "";
        } else {
            this.errorClass = th.getClass().getName();
        }
        setStackTrace(th.getStackTrace());
        initCause(th.getCause());
        this.customStack = null;
    }

    public ReportableException(String str, String str2, List<Map<String, Object>> list) {
        super(str2);
        this.platform = "android";
        setStackTrace(new StackTraceElement[0]);
        this.errorClass = str;
        this.customStack = list;
    }

    @Override
    public String getMessage() {
        // overrideMessage, when set, replaces the message given at construction.
        String str = this.overrideMessage;
        return str == null ? super.getMessage() : str;
    }

    @Override
    public void toStream(JsonStream jsonWriter) throws IOException {
        StackTraceReport stackTraceReport;
        // Delegating returns early, so none of this object's own fields are written.
        if (this.nestedError != null) {
            this.nestedError.toStream(jsonWriter);
            return;
        }
        if (this.customStack != null) {
            stackTraceReport = new StackTraceReport(this.customStack);
        } else {
            stackTraceReport = new StackTraceReport(getStackTrace(), this.frameFilters);
        }
        jsonWriter.beginObject();
        jsonWriter.name("errorClass");
        jsonWriter.value(this.errorClass);
        jsonWriter.name("message");
        jsonWriter.value(getLocalizedMessage());
        jsonWriter.name("type");
        jsonWriter.value(this.platform);
        jsonWriter.name("stacktrace");
        jsonWriter.value(stackTraceReport);
        jsonWriter.endObject();
    }
}
