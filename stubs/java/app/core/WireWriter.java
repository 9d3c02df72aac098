package app.core;

import java.io.IOException;

/**
 * Compile-only stand-in for protobuf-nano's CodedOutputByteBufferNano (not served), used only by
 * the unreached WIRE cluster of app.core (protobuf-nano messages of the measurement service):
 * KeyValueMessage and MatchFilter. Members are the ones those files use; nothing in the app
 * reaches it.
 */
public class WireWriter {
  public static int computeTagSize(int field) {
    return 0;
  }

  public static int computeStringSize(int field, String value) {
    return 0;
  }

  public static int computeInt32Size(int field, int value) {
    return 0;
  }

  public static int computeVarintSize(int value) {
    return 0;
  }

  public static int utf8Length(CharSequence value) {
    return 0;
  }

  public void writeString(int field, String value) throws IOException {
  }

  public void writeBool(int field, boolean value) throws IOException {
  }

  public void writeInt32(int field, int value) throws IOException {
  }
}
