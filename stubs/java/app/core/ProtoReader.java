package app.core;

import java.io.IOException;

/**
 * Compile-only stand-in for protobuf-nano's CodedInputByteBufferNano (not served) as ProtoSettings
 * names it, used only by the unreached WIRE cluster of app.core (protobuf-nano messages of the
 * measurement service): ProtoSettings. Members are the ones those files use; nothing in the app
 * reaches it.
 */
public class ProtoReader extends WireReader {
  public int readInt() throws IOException {
    return 0;
  }
}
