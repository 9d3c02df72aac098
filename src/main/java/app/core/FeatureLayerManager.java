/*
 * Draws app features on a Mapbox map and turns map taps into listener callbacks. Each named
 * feature layer gets a GeoJSON source and a style layer that share the same id. These are cached
 * in layerSources, which taps are queried against, which selection passes rewrite, and which are
 * reattached when a new style loads. Circles are drawn as 45-point polygons in the fill manager.
 * Clicks on circle annotations are reported through the lookup table and mute the map click
 * handler for one second. All layer and source calls go through the current style field, which
 * onStyleLoaded replaces.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Circle;
import com.mapbox.mapboxsdk.plugins.annotation.CircleManager;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.OnCircleClickListener;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class FeatureLayerManager extends SourceRegistry {

    public MapboxMap map;
    public Style style;
    /**
     * Keyed by layer name, which is also the id of both the style layer and its GeoJSON source.
     * Insertion order fixes the order in which layers are queried on a tap and reattached on a
     * style load.
     */
    public final Map<String, FeatureSource> layerSources = new LinkedHashMap<>();
    public MapView mapView;
    public FillManager fillManager;
    public CircleManager circleManager;
    /**
     * Set by a circle click and set back to null by every map click, so it only affects the first
     * map click after a circle click.
     */
    public Long lastClickTime = null;

    public FeatureLayerManager(
            Context mapContext,
            MapView mapView,
            MapboxMap map,
            Style style) {
        super(mapContext);
        this.mapView = mapView;
        this.map = map;
        this.style = style;
        // Holds the polygons made by addCircle; removeFeature deletes from it using the same
        // numeric ids that addCircle returns.
        fillManager = new FillManager(mapView, map, style);
        new LineManager(mapView, map, style);
        // This is the circle manager that gets the click listener at the end of the constructor.
        circleManager = new CircleManager(mapView, map, style);
        new CircleManager(mapView, map, style);

        // Returns false on every path, so the click is not consumed and other map click listeners
        // still run.
        this.map.addOnMapClickListener(latLng -> {
            // Clicks within a second after a circle click are ignored
            if (lastClickTime != null && System.currentTimeMillis() - lastClickTime > 1000 || lastClickTime == null) {
                try {
                    final PointF pointf = this.map.getProjection().toScreenLocation(latLng);
                    // The tap point is grown into a 20 by 20 pixel box so small icons are easy to
                    // hit; a tap at screen (100, 50) queries from (90, 40) to (110, 60).
                    RectF screenBox = new RectF(
                            (pointf.x - (10)),
                            (pointf.y - (10)),
                            (pointf.x + (10)),
                            (pointf.y + (10))
                    );

                    // Only rendered features in this manager's own layers are queried, and only
                    // Point geometries are kept, so fill and line features never produce a feature
                    // click.
                    final List<Feature> mapboxFeatures = VehicleStream.of(this.map.queryRenderedFeatures(
                            screenBox,
                            layerSources.keySet().toArray(new String[layerSources.size()]))
                    ).filter(new VehiclePredicate<Feature>() {
                        @Override
                        public boolean test(Feature feature) {
                            return feature.geometry() != null && feature.geometry().type() != null && feature.geometry().type().equalsIgnoreCase("Point");
                        }
                    }).toList();

                    List<MapFeature> mapFeatures = null;

                    if (mapboxFeatures.size() > 0) {
                        mapFeatures = new ArrayList<>();
                        for (Feature feature : mapboxFeatures) {
                            // Each result carries the tapped position, not the feature's own
                            // coordinates.
                            final MapFeature mapFeature = new MapFeature(latLng.getLatitude(), latLng.getLongitude());

                            // entity_id is copied only when present and non-empty, while type is
                            // copied even when it is null.
                            if (!TextUtils.isEmpty(feature.getStringProperty("entity_id"))) {
                                mapFeature.id = feature.getStringProperty("entity_id");
                                mapFeature.properties.put("entity_id", feature.getStringProperty("entity_id"));
                            }
                            mapFeature.properties.put("type", feature.getStringProperty("type"));
                            mapFeatures.add(mapFeature);
                        }

                        if (featureListeners.size() > 0) {
                            for (FeatureListener listener : featureListeners) {
                                listener.onFeaturesClick(mapFeatures);
                            }
                        }
                    } else {
                        // With no point feature under the tap, location listeners get the tapped
                        // coordinate instead, and feature listeners are not called.
                        for (CameraListener listener : locationListeners) {
                            listener.onClick(new GeoCoordinate(latLng.getLatitude(), latLng.getLongitude()));
                        }
                    }
                } catch (NullPointerException ignore) {}
            }
            // Cleared on every map click, whether or not it was skipped, so the one-second window
            // covers only the next map click.
            lastClickTime = null;
            return false;
        });


        // The timestamp stored here makes the map click listener skip any map click that comes
        // within the next second. The circle's id, as a string, is the key into lookup.
        OnCircleClickListener circleClickListener = circle -> {
            lastClickTime = System.currentTimeMillis();
            if (featureListeners.size() > 0) for (FeatureListener listener : featureListeners) {
                listener.onFeaturesClick(Collections.singletonList(lookup.get(String.valueOf(circle.getId()))));
            }
        };
        circleManager.addClickListener(circleClickListener);
    }

    @Override
    public String addCircle(SnapshotRequest request) {
        int fillColor = request.fillColor;
        int strokeColor = request.strokeColor;
        float range = request.strokeWidth;

        // Bearing steps of 8 degrees give 360 / 8 = 45 vertices around the center.
        int degrees = 8;
        int steps = (int) Math.floor(360 / (double)degrees);
        // The center is converted to radians for the spherical destination-point formula in the
        // loop.
        double lat = Math.PI * request.center.latitude / 180;
        double lon = Math.PI * request.center.longitude / 180;

        // Angular distance is the radius divided by a 6,371,000 m Earth radius; for example, 6371
        // m gives d = 0.001 rad.
        double d = request.radiusMeters / (double) 6371000;
        List<GeoCoordinate> slices = new ArrayList<>();

        double latitude, longitude;
        for (int i = 0; i < steps; i++){
            double aBrng = Math.PI * (i * degrees) / 180;
            // At bearing 0 this reduces to asin(sin(lat + d)), so the first vertex lies due north;
            // with d = 0.001 rad it sits about 0.0573 degrees north of the center.
            latitude = Math.asin(Math.sin(lat) * Math.cos(d) + Math.cos(lat) * Math.sin(d) * Math.cos(aBrng));
            // The longitude offset scales with the sine of the bearing, so the vertices at 90 and
            // 270 degrees lie east and west of the center, and the vertices at 0 and 180 keep the
            // center's longitude.
            longitude = lon + Math.atan2(Math.sin(aBrng) * Math.sin(d) * Math.cos(lat), Math.cos(d) - Math.sin(lat) * Math.sin(latitude));
            latitude = 180 * latitude / Math.PI;
            longitude = 180 * longitude / Math.PI;
            slices.add(new GeoCoordinate(latitude, longitude));
        }

        // A single outer ring with no holes. The loops below convert it first to LatLng and then
        // to GeoJSON Points, which take longitude before latitude.
        List<List<GeoCoordinate>> polygon = new ArrayList<>();
        polygon.add(slices);

        List<List<LatLng>> fillPolygons = new ArrayList<>();
        if (!polygon.isEmpty()) {
            for (List<GeoCoordinate> ring : polygon) {
                List<LatLng> points = new ArrayList<>();
                if (ring != null && !ring.isEmpty()) {
                    for (GeoCoordinate mapCoordinate : ring) {
                        points.add(mapCoordinate != null ? new LatLng(mapCoordinate.latitude, mapCoordinate.longitude) : null);
                    }
                }
                fillPolygons.add(points);
            }
        }

        List<List<Point>> pointRings = new ArrayList<>();
        for (List<LatLng> ring : fillPolygons) {
            List<Point> ringPoints = new ArrayList<>();
            for (LatLng latLng : ring) {
                ringPoints.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            pointRings.add(ringPoints);
        }
        Polygon geometry = Polygon.fromLngLats(pointRings);
        String fillColorValue = AppUtils.colorToRgba(fillColor);
        String outlineColorValue = AppUtils.colorToRgba(strokeColor);
        // The returned string is the id the fill manager gives the new fill.
        Fill fillShape = fillManager.create(new FillOptions()
                .withGeometry(geometry)
                .withFillColor(fillColorValue)
                .withFillOutlineColor(outlineColorValue));

        return String.valueOf(fillShape.getId());
    }

    @Override
    public void hideLayer(String style) {
        // Here style is a layer id that shadows the field, which is why the field is reached as
        // this.style; an unknown id is ignored.
        final Layer layer = this.style.getLayer(style);
        if (layer != null) {
            layer.setProperties(PropertyFactory.visibility(Property.NONE));
        }
    }

    @Override
    public void showLayer(String style) {
        // Same lookup as hideLayer, with visibility set back to VISIBLE.
        final Layer layer = this.style.getLayer(style);
        if (layer != null) {
            layer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void selectFeature(String entityId) {
        // Each cached source that has at least one feature gets its own asynchronous pass; sources
        // with no features are left untouched.
        for (FeatureSource sources : layerSources.values()) {
            if (sources.features != null && sources.features.features() != null && !sources.features.features().isEmpty()) {
                // Sets selected to true on the feature whose entity_id matches and false on every
                // other. Work runs on the single scheduler, so selections and deselections apply
                // in call order, and the source is updated on the main thread.
                Observable.fromIterable(sources.features.features())
                        .doOnNext(feature -> {
                            // A null entityId matches nothing, so every feature ends up
                            // unselected.
                            if (entityId != null && entityId.equals(feature.getStringProperty("entity_id"))) {
                                feature.addBooleanProperty("selected", true);
                            } else {
                                feature.addBooleanProperty("selected", false);
                            }
                        })
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.single())
                        .subscribe(features -> {
                            GeoJsonSource source = (GeoJsonSource) style.getSource(sources.sourceId);
                            if (source != null) {
                                // The cached collection is replaced by the updated list, so later
                                // selection passes and style reloads start from the new flags.
                                sources.features = FeatureCollection.fromFeatures(features);
                                source.setGeoJson(sources.features);
                            }
                        }, Functions.ERROR_CONSUMER);
            }
        }
    }

    @Override
    public void removeFeature(String featureId) {
        // A non-numeric id throws NumberFormatException. An unknown id is ignored. Circles are
        // drawn as fills by addCircle, so they are looked up in the fill manager.
        long id = Long.valueOf(featureId);
        Fill fillShape = fillManager.getAnnotations().get(id);

        if (fillShape != null) {
            fillManager.delete(fillShape);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void deselectAll() {
        // Same pipeline as selectFeature, but selected is forced to false on every feature of
        // every non-empty source.
        for (FeatureSource sources : layerSources.values()) {
            if (sources.features != null && sources.features.features() != null && !sources.features.features().isEmpty()) {
                Observable.fromIterable(sources.features.features())
                        .doOnNext(feature -> feature.addBooleanProperty("selected", false))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.single())
                        .subscribe(features -> {
                            GeoJsonSource source = (GeoJsonSource) style.getSource(sources.sourceId);
                            if (source != null) {
                                sources.features = FeatureCollection.fromFeatures(features);
                                source.setGeoJson(sources.features);
                            }
                        }, Functions.ERROR_CONSUMER);
            }
        }
    }

    @Override
    public void addFeatureLayer(String layerName, LayerType type, List<MapItem> features) {
        Layer layer = null;
        boolean isSymbolLayer = false;
        // The source and layer are created only the first time a name is seen; later calls only
        // pass the new features to the cached source at the end.
        if (!this.layerSources.containsKey(layerName)) {
            GeoJsonOptions options = new GeoJsonOptions();
            // Sets how far the GeoJSON source may simplify geometry.
            options.put("tolerance", 0.01F);

            GeoJsonSource source = new GeoJsonSource(layerName, options);
            switch (type) {
                case FILL:
                    // A null or empty list leaves layer null, so nothing is added or cached and
                    // the update at the end is skipped.
                    if (features == null || features.isEmpty()) break;
                    if (!(features.get(0) instanceof FillItem)) {
                        throw new IllegalArgumentException("Features should be instance of VLGFeatureFill");
                    }
                    // Only the first item's opacity and color are read, and they style the whole
                    // layer.
                    FillItem fillSource = (FillItem) features.get(0);
                    layer = new FillLayer(layerName, layerName)
                            .withProperties(
                                    PropertyFactory.fillOpacity(fillSource.fillOpacity),
                                    PropertyFactory.fillColor(AppUtils.colorToRgba(fillSource.fillColor))
                            );
                    break;

                case LINE:

                    // Same empty-list rule as FILL: no layer, no source, no cache entry.
                    if (features == null || features.isEmpty()) break;
                    if (!(features.get(0) instanceof LineItem)) {
                        throw new IllegalArgumentException("Features should be instance of VLGFeatureLine");
                    }
                    LineItem line = (LineItem) features.get(0);
                    layer = new LineLayer(layerName, layerName)
                            .withProperties(
                                    PropertyFactory.lineWidth(line.lineWidth),
                                    PropertyFactory.lineColor(AppUtils.colorToRgba(line.lineColor)),
                                    PropertyFactory.lineCap(line.cap),
                                    PropertyFactory.lineJoin(line.join)
                            );
                    break;

                // Any other type becomes a symbol layer, and it is created even when the list is
                // empty.
                default:
                    SymbolLayer symbolLayer = new SymbolLayer(layerName, layerName);

                    layer = symbolLayer
                            .withProperties(
                                    PropertyFactory.iconAllowOverlap(true),
                                    PropertyFactory.iconAnchor("bottom"),
                                    PropertyFactory.iconImage(
                                            new Expression("case", new Expression[]{Expression.get("selected"), Expression.get("iconSelected"), Expression.get("icon")})
                                    )
                            );

                    isSymbolLayer = true;
                    break;
            }

            if (layer != null) {
                this.style.addSource(source);

                if (isSymbolLayer) {
                    // Symbol layers are appended at the top of the stack, so icons draw above the
                    // fill and line layers added here.
                    this.style.addLayer(layer);
                } else {
                    // Fill and line layers are inserted five positions below the top
                    int index = this.style.getLayers().size() - 5;
                    // For example, with 20 layers in the style the index is 15, so the new layer
                    // sits directly beneath the five topmost layers.
                    this.style.addLayerAt(layer, index);
                }

                FeatureSource layerSource = new FeatureSource(
                        this.style,
                        layerName,
                        this.mapView
                );

                // Cache layer
                this.layerSources.put(layerName, layerSource);
            }
        }

        // Reached for both new and existing names, so every call whose layer exists pushes its
        // features into the cached source.
        FeatureSource cachedSource = layerSources.get(layerName);
        if (cachedSource != null) cachedSource.update(this.style, type, features);
    }

    @Override
    public void onStyleLoaded(Style style) {
        super.onStyleLoaded(style);
        // The new style replaces the old one for every later layer and source call in this
        // manager.
        this.style = style;

        Logger.message("onStyleLoaded: nb source =").append(layerSources.values().size()).toString();

        for (Map.Entry<String, FeatureSource> entry : layerSources.entrySet()) {
            Logger.message("onStyleLoaded: ").append(entry.getKey()).toString();
            // Cached sources are reattached in the order they were first added.
            entry.getValue().attachStyle(style);
        }
    }

    @Override
    public void removeFeatureLayer(String layerName) {
        Source src = style.getSource(layerName);
        if (src != null) {
            style.removeSource(src);
        }

        style.removeLayer(layerName);
        // This second removal runs after the layer is gone, because the map will not drop a
        // source a layer still uses.
        style.removeSource(layerName);
        // Dropping the cache entry lets a later addFeatureLayer with the same name build the
        // source and layer again, and keeps taps from querying this layer.
        layerSources.remove(layerName);
    }
}
