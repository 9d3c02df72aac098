package app.core;

import java.io.IOException;

/**
 * Compile-only stand-in for protobuf-nano's MessageNano (not served) as ProtoSettings names it,
 * used only by the unreached WIRE cluster of app.core (protobuf-nano messages of the measurement
 * service): ProtoSettings, through ExtendableMessage. Members are the ones those files use;
 * nothing in the app reaches it.
 */
public class ProtoMessage extends Message {
  public ProtoMessage mergeFrom(ProtoReader reader) throws IOException {
    return this;
  }

  public void writeTo(ProtoWriter writer) throws IOException {
  }

  public int computeSize() {
    return 0;
  }

  public boolean parseUnknownField(ProtoReader reader, int tag) throws IOException {
    return false;
  }
}
