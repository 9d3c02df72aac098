package app.core;

import java.io.IOException;

/**
 * Compile-only stand-in for protobuf-nano's MessageNano (not served), used only by the unreached
 * WIRE cluster of app.core (protobuf-nano messages of the measurement service): MatchFilter,
 * through the message bases. Members are the ones those files use; nothing in the app reaches it.
 */
public class Message {
  public UnknownFields unknownFields;
  public volatile int cachedSize;

  public Message mergeFrom(WireReader reader) throws IOException {
    return this;
  }

  public void writeTo(WireWriter writer) throws IOException {
  }

  public int computeSerializedSize() {
    return 0;
  }

  public int getSerializedSize() {
    return 0;
  }

  public boolean storeUnknownField(WireReader reader, int tag) throws IOException {
    return false;
  }
}
