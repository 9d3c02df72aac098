/*
 * Writes an exception and its cause chain as a JSON array, one element per throwable, starting at
 * rootError. Throwables that can write themselves do so. For the others it emits errorClass,
 * message, type and stacktrace, with the trace filtered by strings taken from an
 * ExceptionCallback.
 */
package app.core;

import java.io.IOException;

public class ExceptionSerializer implements JsonStreamWriter.JsonWritable {
    public final ReportableException rootError;
    public String platform;
    public String frameFilters[];

    /**
     * platform starts as the root error's own value, and frameFilters come from the callback's
     * values.
     */
    public ExceptionSerializer(ExceptionCallback exceptionCallback, ReportableException reportableException) {
        this.rootError = reportableException;
        this.platform = reportableException.platform;
        this.frameFilters = exceptionCallback.values;
    }

    /**
     * Sets the platform on both this writer and the root error so the two stay the same.
     */
    public void setPlatform(String s) {
        this.platform = s;
        this.rootError.platform = this.platform;
    }

    @Override
    public void toStream(JsonStreamWriter jsonWriter) throws IOException {
        jsonWriter.beginArray();
        // Follows getCause until it returns null; a root error with one cause gives a two-element
        // array.
        for (Throwable th = this.rootError; th != null; th = th.getCause()) {
            if (!(th instanceof JsonStreamWriter.JsonWritable)) {
                String name = th.getClass().getName();
                String localizedMessage = th.getLocalizedMessage();
                StackTraceElement[] stackTrace = th.getStackTrace();
                jsonWriter.beginObject();
                jsonWriter.name("errorClass");
                jsonWriter.beginValue();
                jsonWriter.beginString();
                jsonWriter.writeEscaped(name);
                jsonWriter.name("message");
                // A throwable with no localized message gets a JSON null rather than an empty
                // string.
                if (localizedMessage == null) {
                    jsonWriter.nullValue();
                } else {
                    jsonWriter.beginValue();
                    jsonWriter.beginString();
                    jsonWriter.writeEscaped(localizedMessage);
                }
                jsonWriter.name("type");
                jsonWriter.value(this.platform);
                // Every throwable's trace is reported through the same frameFilters.
                StackTraceReport stackTraceReport = new StackTraceReport(stackTrace, this.frameFilters);
                jsonWriter.name("stacktrace");
                jsonWriter.value(stackTraceReport);
                jsonWriter.endObject();
            } else {
                ((JsonStreamWriter.JsonWritable) th).toStream(jsonWriter);
            }
        }
        jsonWriter.endArray();
    }
}
