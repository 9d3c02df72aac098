package app.core;

/**
 * Compile-only stand-in for protobuf-nano's MessageNano (not served) as KeyValueMessage names it,
 * used only by the unreached WIRE cluster of app.core (protobuf-nano messages of the measurement
 * service): KeyValueMessage. Members are the ones those files use; nothing in the app reaches it.
 */
public class WireMessage extends Message {
}
