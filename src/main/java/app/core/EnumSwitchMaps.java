/*
 * Lookup tables from enum ordinal to case number: SurfaceViewType TextureView 1, GLSurfaceView 2;
 * TrackingMode COMPASS 1, FOLLOWING 2, NORMAL 3. Each array is sized by values().length, and a
 * slot whose constant fails with NoSuchFieldError keeps the default 0.
 */
package app.core;

public class EnumSwitchMaps {
  public static final int[] $SwitchMap$app$core$SurfaceViewType = new int[SurfaceViewType.values().length];
  public static final int[] $SwitchMap$app$core$TrackingMode;

  static {
    try {
      $SwitchMap$app$core$SurfaceViewType[SurfaceViewType.TextureView.ordinal()] = 1;
    } catch (NoSuchFieldError ignore) { }
    try {
      $SwitchMap$app$core$SurfaceViewType[SurfaceViewType.GLSurfaceView.ordinal()] = 2;
    } catch (NoSuchFieldError ignore) { }
    $SwitchMap$app$core$TrackingMode = new int[TrackingMode.values().length];
    try {
      $SwitchMap$app$core$TrackingMode[TrackingMode.COMPASS.ordinal()] = 1;
    } catch (NoSuchFieldError ignore) { }
    try {
      $SwitchMap$app$core$TrackingMode[TrackingMode.FOLLOWING.ordinal()] = 2;
    } catch (NoSuchFieldError ignore) { }
    try {
      $SwitchMap$app$core$TrackingMode[TrackingMode.NORMAL.ordinal()] = 3;
    } catch (NoSuchFieldError ignore) { }
  }
}
