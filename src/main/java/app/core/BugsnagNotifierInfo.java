/*
 * Describes the error-reporting notifier as a JSON object with name, version and url keys; a
 * shared instance exists, though its public fields can still be changed.
 */
package app.core;

import com.bugsnag.android.JsonStream;

import java.io.IOException;

public class BugsnagNotifierInfo implements JsonStream.Streamable {
    public static final BugsnagNotifierInfo INSTANCE = new BugsnagNotifierInfo();

    public String name = "Android Bugsnag Notifier";
    public String version = "4.22.3";
    public String url = "https://bugsnag.com";

    @Override
    public void toStream(JsonStream writer) throws IOException {
        // Keys are written in a fixed order, each name call directly followed by its value.
        writer.beginObject();

        writer.name("name");
        writer.value(name);

        writer.name("version");
        writer.value(version);

        writer.name("url");
        writer.value(url);

        writer.endObject();
    }
}
