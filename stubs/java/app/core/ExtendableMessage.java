package app.core;

/**
 * Compile-only stand-in for protobuf-nano's ExtendableMessageNano (not served), used only by the
 * unreached WIRE cluster of app.core (protobuf-nano messages of the measurement service):
 * MatchFilter and ProtoSettings. Members are the ones those files use; nothing in the app reaches
 * it.
 */
public class ExtendableMessage<M extends ExtendableMessage<M>> extends ProtoMessage {
}
