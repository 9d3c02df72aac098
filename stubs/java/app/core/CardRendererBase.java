package app.core;

/**
 * Compile-only stand-in for cardview-v7's package-private CardViewBaseImpl (its initStatic),
 * extended by the unreached RoundRectInitializer. Members are the ones its callers use; nothing in
 * the app reaches it.
 */
public class CardRendererBase {
  public void install() {
  }
}
