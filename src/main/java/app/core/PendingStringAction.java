/*
 * Callback that, when a string arrives, passes it with the stored key to the static write helper
 * on the stored writer.
 */
package app.core;

public class PendingStringAction implements ValueSource.Callback<String> {
  public final ValueWriter writer;
  public final String key;

  @Override
  public void accept(String t) {
    ValueWriter.write(writer, t, key);
  }

  public PendingStringAction(ValueWriter writer, String key) {
    this.writer = writer;
    this.key = key;
  }
}
