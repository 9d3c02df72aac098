package com.melrivio.carshare.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RemoteIconsPathUtilsTest {

  @Before
  public void resetCache() {
    RemoteIconsPathUtils.densityName = null;
  }

  @Test
  @Config(qualifiers = "xhdpi")
  public void iconPathUsesTheScreenDensity() {
    assertEquals("android/xhdpi/icon.png",
        RemoteIconsPathUtils.buildIconPath(RuntimeEnvironment.getApplication(), "icon.png"));
  }
}
