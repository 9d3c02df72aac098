package com.baidu.mapsdkplatform.comjni.util;

/**
 * Compile-only stand-in for the native system bridge JNISysOSAPI of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (no-ops). Members are the ones
 * those files call; nothing in the app reaches it.
 */
public class JNISysOSAPI {
  public static void create() {
  }

  public static void init(Object runnable) {
  }

  public static void unInit() {
  }
}
