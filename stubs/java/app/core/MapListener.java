package app.core;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import javax.microedition.khronos.opengles.GL10;

/**
 * Compile-only stand-in for the native map event listener (the union of what MapEventHandler,
 * MapScaleListener and MapScaleUpdater override; each method a default no-op) of the Baidu map SDK
 * (not served), used only by the unreached Baidu map chain of app.core (registered through
 * Projection2.addListener). Members are the ones those files call; nothing in the app reaches it.
 */
public interface MapListener {
  default boolean isMessageHandled(String arg) {
    return false;
  }

  default boolean onTextQuery(String arg) {
    return false;
  }

  default boolean selectMarkerFromJson(String arg) {
    return false;
  }

  default void dispatchTap(GeoPoint2 arg) {
  }

  default void dropSelectedMarker(GeoPoint2 arg) {
  }

  default void handleJsonMessage(String arg) {
  }

  default void onBitmap(Bitmap arg) {
  }

  default void onBitmapReady(Bitmap arg) {
  }

  default void onCleared() {
  }

  default void onDestroy() {
  }

  default void onDoubleTap(GeoPoint2 arg) {
  }

  default void onDrawFrame(GL10 gl, ViewportState state) {
  }

  default void onFollowChanged(boolean isFollowing) {
  }

  default void onGlFrame(GL10 gl, ViewportState state) {
  }

  default void onIdle() {
  }

  default void onLayerAdded(ViewportState arg) {
  }

  default void onLayerChanged(ViewportState arg) {
  }

  default void onLongTap(GeoPoint2 arg) {
  }

  default void onMapDraw(ViewportState arg) {
  }

  default void onMapIdle(ViewportState arg) {
  }

  default void onMapMoveStarted(ViewportState arg) {
  }

  default void onMarker(ViewportState arg) {
  }

  default void onMarkerAdded(ViewportState arg) {
  }

  default void onMarkerDrag(GeoPoint2 arg) {
  }

  default void onMarkerRemoved(ViewportState arg) {
  }

  default void onMessage(String arg) {
  }

  default void onMotionEvent(MotionEvent arg) {
  }

  default void onOverlay(GeoPoint2 arg) {
  }

  default void onOverlayAdded(GeoPoint2 arg) {
  }

  default void onOverlayChanged(ViewportState arg) {
  }

  default void onOverlayChecked(GeoPoint2 arg) {
  }

  default void onOverlayClicked(GeoPoint2 arg) {
  }

  default void onOverlayLongClicked(GeoPoint2 arg) {
  }

  default void onOverlayRemoved(GeoPoint2 arg) {
  }

  default void onOverlayUpdated(GeoPoint2 arg) {
  }

  default void onPause() {
  }

  default void onResume() {
  }

  default void onRotationChanged(boolean isRotating, int degrees) {
  }

  default void onStart() {
  }

  default void onStateChanged(boolean animated, int reason) {
  }

  default void onStop() {
  }

  default void onText(String arg) {
  }

  default void onToggle(boolean z) {
  }

  default void onToggleWithCode(boolean z, int i) {
  }

  default void onTouchEvent(MotionEvent arg) {
  }

  default void onVisibilityChanged(boolean visible) {
  }

  default void releaseResources() {
  }

  default void updateScaleBar() {
  }
}
