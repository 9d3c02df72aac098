/*
 * Wraps a platform map view of type T behind the host interfaces, leaving view creation, loading
 * and the two registries to subclasses. The constructor builds the view at once. loadWithCallback
 * must complete before any source, layer, selection or listener call, because only its result
 * callback creates the delegate and dispatcher that those calls dereference. Source operations
 * forward to the delegate: add, remove, show and hide map to layer calls, update selects a
 * feature, and refresh clears all selections.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseMapView<T extends View> implements
  MapSourceHost,
  MapLayerHost,
  MapStyleHost,
  MapFeatureHost,
  MapSelectionHost,
  FlagSettings,
  MapRefreshHost {

  public T view;
  public ComponentRegistry dispatcher;
  public SourceRegistry delegate;

  public BaseMapView(final Context context) {
    // createView runs during construction, before any subclass field initializers, so it can only
    // rely on the context argument.
    view = createView(context);
  }

  public abstract void addViewListener(final MapReadyListener listener);

  public abstract void loadData(final String data, final ResultListener result);

  public abstract T createView(Context context);

  public abstract ComponentRegistry createDispatcher();

  public abstract SourceRegistry createDelegate();

  public void addListener(final ReadyListener listener) {
    dispatcher.observers.add(listener);
  }

  @Override
  public void updateSource(final String s) {
    delegate.selectFeature(s);
  }

  @Override
  public void removeSource(String data) {
    delegate.removeFeatureLayer(data);
  }

  public void addCallback(final MapReadyListener callback) {
    addViewListener(new MapReadyListener() {
      @Override
      public void onMapReady(final BaseMapView mapView) {
        callback.onMapReady(mapView);
      }
    });
  }

  public void loadWithCallback(final String data, final ResultListener callback) {
    loadData(data, new ResultListener() {
      @Override
      public void onResult(Object data1) {
        // The registries are built before the caller is told, so code in the caller's onResult can
        // already use them.
        delegate = createDelegate();
        dispatcher = createDispatcher();
        callback.onResult(data1);
      }
    });
  }

  @Override
  public void addSource(String data, LayerType options, List<MapItem> items) {
    delegate.addFeatureLayer(data, options, items);
  }

  @Override
  public void hideSource(final String event) {
    delegate.hideLayer(event);
  }

  @Override
  public void showSource(final String event) {
    delegate.showLayer(event);
  }

  @Override
  public void refresh() {
    delegate.deselectAll();
  }

  /**
   * Applies a style; without one to load the result is given at once.
   */
  public void setStyle(final String styleUrl, final ResultListener callback) {
    callback.onResult(true);
  }

  public void setLogoEnabled(final boolean enabled) {
  }

  public void setAttributionEnabled(final boolean enabled) {
  }

  public void showCityOverview() {
  }

  public void hideCityOverview() {
  }

  public CameraMoveListener mapCallback;

  public void setMapCallback(final CameraMoveListener callback) {
    mapCallback = callback;
  }

}
