/*
 * Instance wrappers over the static JNISysOSAPI native calls for create, init with the given
 * object, and uninit.
 */
package app.core;

import com.baidu.mapsdkplatform.comjni.util.JNISysOSAPI;

public class MapSysOsBridge {
   public void createSysOs() {
      JNISysOSAPI.create();
   }

   public void initSysOs(Object runnable) {
      JNISysOSAPI.init(runnable);
   }

   public void destroySysOs() {
      JNISysOSAPI.unInit();
   }
}
