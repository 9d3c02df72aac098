package app.core;

import java.util.Map;

/**
 * Compile-only stand-in for the listener registry of an unidentified networking library (not
 * served) that the unreached ListenerHandler reads (it names it ListenerRegistry, a name the Glide
 * copy in app.core already holds). Nothing in the app reaches it.
 */
public class MessageListenerRegistry {
  public static Map<String, ResponseListener> listeners;
}
