package com.baidu.mapsdkplatform.comapi.map;

import app.core.Projection2;

/**
 * Compile-only stand-in for the GL map surface (obfuscated comapi.map.j) of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (holds its controller). Members
 * are the ones those files call; nothing in the app reaches it.
 */
public class j {
  public Projection2 controller;

  /** The map controller of this GL surface. */
  public Projection2 a() {
    return controller;
  }

  public Projection2 getController() {
    return controller;
  }
}
