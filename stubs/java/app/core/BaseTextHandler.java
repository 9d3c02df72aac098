package app.core;

/**
 * Compile-only stand-in for a map layer preset base of the Baidu map SDK (not served), used only
 * by the unreached Baidu map chain of app.core (fields set by TileOptions and CompassConfig
 * through TextHandler). Members are the ones those files call; nothing in the app reaches it.
 */
public class BaseTextHandler {
  public int type;
  public String name;
  public int capacity;
  public int code;
  public int state;
}
