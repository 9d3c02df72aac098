/*
 * Turns the current map state (MapUtils) and a projection into a target map state, following the
 * operation code stored in type. Each code reads its own fields, such as an anchor, a region,
 * offsets or paddings. Most codes keep the current rotation and overlook and change only the
 * target and zoom. Code 10 also caches its result on projection2.lastViewState through copyWith,
 * so that a later call with the same region and paddings returns that same cached state.
 */
package app.core;

import android.graphics.Point;

public final class MapViewState {

    public MapViewState() {
    }

    /**
     * Codes 1 to 11 have branches. The no-argument constructor leaves type at 0, which falls to
     * the default branch and gives null.
     */
    public MapViewState(final int type) {
        this.type = type;
    }

    public MapUtils resolveState(final Projection2 projection2, final MapUtils mapState) {
        // If either argument is null, the method returns null whatever the type.
        if (projection2 != null && mapState != null) {

            switch (type) {
                case 1:
                    // Code 1 returns the stored cachedState as it is and ignores both arguments.
                    return cachedState;
                case 2:
                    return new MapUtils(mapState.rotation, anchor, mapState.overlook, mapState.zoom, mapState.targetScreen, null);
                case 3: {
                    if (region == null) {
                        return null;
                    }
                    GeoPoint2 northWest = GeoConversions.toGeoPoint2(region.northWest);
                    GeoPoint2 southEast = GeoConversions.toGeoPoint2(region.southEast);
                    PixelRect windowRect = mapState.innerStatus.windowRect;
                    // Code 3 fits the region into the size of the inner window rect, with the
                    // coordinates cut to int in the order west, south, east, north. For example, a
                    // window rect of 0..1080 by 0..1920 passes 1080 and 1920.
                    float zoomLevel = projection2.getZoomToBound((int) northWest.longitude, (int) southEast.latitude, (int) southEast.longitude, (int) northWest.latitude, windowRect.right - windowRect.left, windowRect.bottom - windowRect.top);
                    final GeoPoint center = region.getCenter();
                    return new MapUtils(mapState.rotation, center, mapState.overlook, zoomLevel, mapState.targetScreen, null);
                }
                case 4:
                    // Code 4 moves to the anchor and uses radius as the zoom level. Code 8 below
                    // uses radius in the same way but keeps the current target.
                    return new MapUtils(mapState.rotation, anchor, mapState.overlook, radius, mapState.targetScreen, null);
                case 5: {
                    // Code 5 targets the map point under the screen centre moved by the offsets.
                    // For example, a width of 1080 with offsetX 100 gives x 640. An odd width
                    // rounds down.
                    GeoPoint2 screenCenter = projection2.fromScreenPoint(projection2.width / 2 + offsetX, projection2.height / 2 + offsetY);
                    GeoPoint target = GeoConversions.toGeoPoint(screenCenter);
                    return new MapUtils(mapState.rotation, target, mapState.overlook, mapState.zoom, mapState.targetScreen, screenCenter.longitude, screenCenter.latitude, null);
                }
                case 6:
                    // Code 6 adds extraOffset to the current zoom. Code 7 does the same but
                    // centres on the map point under point, which must not be null.
                    return new MapUtils(mapState.rotation, mapState.target, mapState.overlook, mapState.zoom + extraOffset, mapState.targetScreen, mapState.targetLongitude, mapState.targetLatitude, null);
                case 7:
                    return new MapUtils(mapState.rotation, GeoConversions.toGeoPoint(projection2.fromScreenPoint(point.x, point.y)), mapState.overlook, extraOffset + mapState.zoom, point, null);
                case 8:
                    return new MapUtils(mapState.rotation, mapState.target, mapState.overlook, radius, mapState.targetScreen, mapState.targetLongitude, mapState.targetLatitude, null);
                case 9: {
                    if (region == null) {
                        return null;
                    }
                    GeoPoint2 northWest = GeoConversions.toGeoPoint2(region.northWest);
                    GeoPoint2 southEast = GeoConversions.toGeoPoint2(region.southEast);
                    // Code 9 is the same as code 3, except that the fit box is maxWidth by
                    // maxHeight and not the window size.
                    float zoomLevel = projection2.getZoomToBound((int) northWest.longitude, (int) southEast.latitude, (int) southEast.longitude, (int) northWest.latitude, maxWidth, maxHeight);
                    final GeoPoint center = region.getCenter();
                    return new MapUtils(mapState.rotation, center, mapState.overlook, zoomLevel, mapState.targetScreen, null);
                }
                case 10: {
                    MapUtils methodResult;
                    if (region == null) {
                        return null;
                    }
                    int screenWidth = projection2.width;
                    // The fit box is the screen minus the paddings. If the paddings are larger
                    // than the screen, the full size is used. For example, a width of 1080 with
                    // left and right paddings of 600 gives -120, which falls back to 1080.
                    int rectWidth = screenWidth - paddingLeft - paddingRight;
                    if (rectWidth < 0) {
                        rectWidth = screenWidth;
                    }
                    int screenHeight = projection2.height;
                    int rectHeight = screenHeight - paddingTop - paddingBottom;
                    if (rectHeight < 0) {
                        rectHeight = screenHeight;
                    }
                    GeoRect rectangle = region;

                    GeoPoint2 point1 = GeoConversions.toGeoPoint2(rectangle.northWest);
                    GeoPoint2 point2 = GeoConversions.toGeoPoint2(rectangle.southEast);
                    float zoom = projection2.getZoomToBound((int) point1.longitude, (int) point2.latitude, (int) point2.longitude, (int) point1.latitude, rectWidth, rectHeight);
                    // Map units covered by one pixel at this zoom, scaled by screen density
                    float scale = DisplayInfo.screenDpi / 310.0F;
                    // For example, zoom 16 with a scale of 1 gives 2^2 = 4 units per pixel, and
                    // each zoom step halves or doubles this.
                    float metersPerPixel = (float) (Math.pow(2.0, 18.0F - zoom) / scale);

                    GeoPoint center;
                    if (region != null) {
                        GeoPoint2 point4 = GeoConversions.toGeoPoint2(region.getCenter());
                        // Each padding is turned into map units, and the centre moves by half the
                        // difference between opposite paddings. For example, left 100 and right 40
                        // at 4 units per pixel give 400 and 160, so the longitude goes down by
                        // 120.
                        double left = paddingLeft * metersPerPixel;
                        double right = paddingRight * metersPerPixel;
                        double top = paddingTop * metersPerPixel;
                        double bottom = paddingBottom * metersPerPixel;
                        double lon2;
                        if (paddingLeft > paddingRight) {
                            lon2 = point4.longitude - (left - right) / 2.0;
                        } else if (paddingLeft < paddingRight) {
                            lon2 = point4.longitude + (right - left) / 2.0;
                        } else {
                            lon2 = point4.longitude;
                        }
                        double lat2;
                        if (paddingTop < paddingBottom) {
                            double shifted = point4.latitude - (bottom - top) / 2.0;
                            lat2 = shifted;
                        } else if (paddingTop <= paddingBottom) {
                            lat2 = point4.latitude;
                        } else {
                            lat2 = (top - bottom) / 2.0 + point4.latitude;
                        }
                        center = GeoConversions.toGeoPoint(new GeoPoint2(lat2, lon2));
                    } else {
                        center = null;
                    }
                    if (center == null) {
                        return null;
                    }

                    GeoRect currentRegion = region;
                    MapViewState lastState = projection2.lastViewState;
                    boolean rectangleChanged;
                    if (lastState != null) {
                        GeoRect lastRegion = lastState.region;
                        // The region counts as unchanged only if all four corner coordinates
                        // exactly equal those of the last saved state. When there is no saved
                        // state, it always counts as changed.
                        rectangleChanged = !(currentRegion.northWest.latitude == lastRegion.northWest.latitude
                                && currentRegion.northWest.longitude == lastRegion.northWest.longitude
                                && currentRegion.southEast.latitude == lastRegion.southEast.latitude
                                && currentRegion.southEast.longitude == lastRegion.southEast.longitude);
                    } else {
                        rectangleChanged = true;
                    }
                    MapViewState previousState = projection2.lastViewState;
                    boolean paddingChanged = previousState == null
                            || paddingLeft != previousState.paddingLeft
                            || paddingTop != previousState.paddingTop
                            || paddingRight != previousState.paddingRight
                            || paddingBottom != previousState.paddingBottom;
                    // When neither the region nor the paddings have changed, the earlier cached
                    // result is returned even though the zoom and centre were just worked out
                    // again. Otherwise a new state with no target screen point is built and saved
                    // as a copy for the next comparison.
                    if (!rectangleChanged && !paddingChanged) {
                        MapViewState cachedLastState = projection2.lastViewState;
                        if (cachedLastState != null) {
                            methodResult = cachedLastState.cachedState;
                        } else {
                            methodResult = null;
                        }
                    } else {
                        methodResult = new MapUtils(mapState.rotation, center, mapState.overlook, zoom, null, null);
                        projection2.lastViewState = copyWith(methodResult);
                    }
                    return methodResult;
                }
                case 11: {
                    if (region == null) {
                        return null;
                    }
                    PixelRect windowRect = mapState.windowRect;
                    // Code 11 uses the absolute window size, so a rect with swapped edges still
                    // gives a positive width and height.
                    int width = Math.abs(windowRect.right - windowRect.left);
                    int height = Math.abs(windowRect.bottom - windowRect.top);
                    GeoPoint2 northWest = GeoConversions.toGeoPoint2(region.northWest);
                    GeoPoint2 southEast = GeoConversions.toGeoPoint2(region.southEast);
                    double x1 = northWest.longitude;
                    double y1 = southEast.latitude;
                    double x2 = southEast.longitude;
                    double y2 = northWest.latitude;
                    float zoom2 = projection2.getZoomToBound((int) x1, (int) y1, (int) x2, (int) y2, width - paddingLeft - paddingRight, height - paddingTop - Math.abs(paddingBottom));
                    // A zoom of zero is taken as a failed fit, and the method returns null.
                    if (zoom2 == 0.0F) {
                        return null;
                    }
                    Point p1 = projection2.toScreenPoint(GeoConversions.toGeoPoint2(region.southEast));
                    Point p2 = projection2.toScreenPoint(GeoConversions.toGeoPoint2(region.northWest));
                    // If the south-east corner's screen y lies within the bottom padding, the zoom
                    // drops by paddingBottom divided by height. For example, 200 / 2000 lowers it
                    // by 0.1.
                    if (Math.abs(p1.y) < Math.abs(paddingBottom)) {
                        zoom2 -= (float) paddingBottom / height;
                    }
                    // When the region is a single point, the current zoom is kept.
                    if (x1 == x2 && y1 == y2) {
                        zoom2 = mapState.zoom;
                    }
                    int centerX = width / 2;
                    int belowPoint = height - p2.y;
                    int y;
                    // belowPoint is the distance in pixels from the north-west corner to the
                    // bottom edge. For example, with height 2000, paddingBottom 300 and belowPoint
                    // 100, the second branch gives 150 + 100 + 1000 = 1250.
                    if (belowPoint > paddingBottom) {
                        y = paddingBottom / 2 + height / 2;
                    } else {
                        y = paddingBottom / 2 + ((paddingBottom - belowPoint) / 2 + height / 2);
                    }
                    // Half the top padding is taken away from y and a fixed 50 pixels is added.
                    // The map point under that screen position becomes the new target.
                    GeoPoint geoPoint2 = GeoConversions.toGeoPoint(projection2.fromScreenPoint(centerX, y - paddingTop / 2 + 50));
                    return new MapUtils(mapState.rotation, geoPoint2, mapState.overlook, zoom2, mapState.targetScreen, null);
                }
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The copy carries only the given result, the region and the paddings. Its type stays 0, so
     * calling resolveState on a copy returns null. The values are copied while holding this
     * object's lock.
     */
    public final MapViewState copyWith(MapUtils mapState) {
        MapViewState state;
        synchronized (this) {
            state = new MapViewState();
            state.cachedState = mapState;
            state.region = this.region;
            state.paddingLeft = this.paddingLeft;
            state.paddingTop = this.paddingTop;
            state.paddingRight = this.paddingRight;
            state.paddingBottom = this.paddingBottom;
        }
        return state;
    }

    public int type;
    /**
     * cachedState is returned by code 1 and is the result that code 10 reuses.
     */
    public MapUtils cachedState;
    /**
     * Codes 3, 9, 10 and 11 fit this region, and a null region makes each of them return null.
     */
    public GeoRect region;
    public float zoom;
    /**
     * anchor is the new target for codes 2 and 4.
     */
    public GeoPoint anchor;
    public Point point;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
    public int maxHeight;
    public float radius;
    /**
     * extraOffset is the zoom change added in codes 6 and 7.
     */
    public float extraOffset;
    /**
     * The four paddings are pixel insets used by codes 10 and 11. copyWith also copies them so
     * code 10 can detect changes.
     */
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
}
