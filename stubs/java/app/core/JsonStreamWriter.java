package app.core;

/**
 * Compile-only stand-in for Bugsnag's package-private JSON writer (bugsnag-android-core), which
 * the unreached ExceptionSerializer and SessionRecord write to. Members are the ones those files
 * use; nothing in the app reaches it.
 */
public class JsonStreamWriter {
  public void beginArray() {
  }

  public void endArray() {
  }

  public void beginObject() {
  }

  public void endObject() {
  }

  public void name(String name) {
  }

  public void key(String name) {
  }

  public void beginValue() {
  }

  public void beginString() {
  }

  public void writeEscaped(String text) {
  }

  public void nullValue() {
  }

  public void value(Object value) {
  }

  public void writeObject(Object value) {
  }

  /** Something that writes itself to the stream. */
  public interface JsonWritable {
    void toStream(JsonStreamWriter writer) throws java.io.IOException;
  }
}
