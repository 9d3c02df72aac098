package app.core;

import java.io.IOException;

/**
 * Compile-only stand-in for protobuf-nano's CodedOutputByteBufferNano (not served) as
 * ProtoSettings names it, used only by the unreached WIRE cluster of app.core (protobuf-nano
 * messages of the measurement service): ProtoSettings. Members are the ones those files use;
 * nothing in the app reaches it.
 */
public class ProtoWriter extends WireWriter {
  public static int computeIntSize(int field, int value) {
    return 0;
  }

  public void writeInt(int field, int value) throws IOException {
  }
}
