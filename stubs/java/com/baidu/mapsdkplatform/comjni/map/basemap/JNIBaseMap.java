package com.baidu.mapsdkplatform.comjni.map.basemap;

/**
 * Compile-only stand-in for the native base-map bridge JNIBaseMap of the Baidu map SDK (not
 * served), used only by the unreached Baidu map chain of app.core (native calls answer
 * 0/null/false). Members are the ones those files call; nothing in the app reaches it.
 */
public class JNIBaseMap {
  public long a;

  public static int MapProc(long mapId, int msg, int param1, int param2) {
    return 0;
  }

  public long Create() {
    return 0;
  }

  public long CreateDuplicate(long handle) {
    return 0;
  }

  public int SetCallback(long handle, Object callback) {
    return 0;
  }

  public String GetNearlyObjID(long handle, int x, int width, int y, int height) {
    return null;
  }

  public void ShowLayers(long handle, long layer, boolean show) {
  }

  public boolean LayersIsShow(long handle, long layer) {
    return false;
  }
}
