package app.core;

/**
 * Compile-only stand-in for protobuf-nano's FieldArray of unknown fields (not served), used only
 * by the unreached WIRE cluster of app.core (protobuf-nano messages of the measurement service):
 * KeyValueMessage, MatchFilter and ProtoSettings. Members are the ones those files use; nothing in
 * the app reaches it.
 */
public class UnknownFields {
  public boolean isEmpty() {
    return true;
  }
}
