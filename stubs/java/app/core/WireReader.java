package app.core;

import java.io.IOException;

/**
 * Compile-only stand-in for protobuf-nano's CodedInputByteBufferNano (not served), used only by
 * the unreached WIRE cluster of app.core (protobuf-nano messages of the measurement service):
 * KeyValueMessage, MatchFilter and WireFieldUtil. Members are the ones those files use; nothing in
 * the app reaches it.
 */
public class WireReader {
  public int fallback;

  public int readTag() throws IOException {
    return 0;
  }

  public int peekTag() throws IOException {
    return 0;
  }

  public String readString() throws IOException {
    return null;
  }

  public boolean readBool() throws IOException {
    return false;
  }

  public int readInt32() throws IOException {
    return 0;
  }

  public int mark() {
    return 0;
  }

  public int getPosition() {
    return 0;
  }

  public boolean skipField(int tag) throws IOException {
    return false;
  }

  public void rewind(int position, int tag) {
  }
}
