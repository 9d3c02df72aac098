package app.core;

import android.content.Context;
import android.location.Location;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Mapbox;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The walking route from the user to the selected vehicle. Every request ends in one response on
 * routeUpdates: the directions answer, or a "NoRoute" one when there is no route to ask for or
 * the request fails.
 */
public class VehicleSelectionState {

  public static final VehicleSelectionState INSTANCE = new VehicleSelectionState();

  public Context context;
  public RouteInfo route;
  /**
   * Id of the selected entity, "" for none.
   */
  public String selectedId = "";
  /**
   * Destination set by a sheet instead of a vehicle, null for none.
   */
  public LatLng location;
  public final PublishSubject<DirectionsResponse> routeUpdates = PublishSubject.create();
  public Call<DirectionsResponse> pendingCall;

  public void reset() {
    selectedId = "";
    location = null;
    if (pendingCall != null) {
      pendingCall.cancel();
      pendingCall = null;
    }
    routeUpdates.onNext(noRoute());
  }

  public void select(String id) {
    selectedId = id == null ? "" : id;
  }

  public void setLocation(LatLng location) {
    this.location = location;
  }

  public Disposable listen(Consumer<DirectionsResponse> consumer) {
    return routeUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
  }

  public void requestRoute(String vehicleId) {
    select(vehicleId);
    VlgVehicle vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(vehicleId);
    Location user = MelrivioSdkManager.Locator_Mgr.getLastLocation();
    if (vehicle == null || user == null || !MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
      routeUpdates.onNext(noRoute());
      return;
    }
    Mapbox mapbox = BuildConfigurationUtils.getConfiguration().getMapbox();
    MapboxDirections directions;
    try {
      MapboxDirections.Builder builder = MapboxDirections.builder();
      if (mapbox.getGeocodingBaseUrl() != null) {
        // The configured Mapbox services base serves directions as well as geocoding.
        builder.baseUrl(mapbox.getGeocodingBaseUrl());
      }
      directions = builder
          .accessToken(mapbox.getAccessToken())
          .profile(DirectionsCriteria.PROFILE_WALKING)
          .origin(Point.fromLngLat(user.getLongitude(), user.getLatitude()))
          .destination(Point.fromLngLat(vehicle.getLon(), vehicle.getLat()))
          .geometries(DirectionsCriteria.GEOMETRY_POLYLINE)
          .build();
    } catch (RuntimeException invalidRequest) {
      // An access token the services reject never leaves the device.
      routeUpdates.onNext(noRoute());
      return;
    }
    pendingCall = directions.cloneCall();
    pendingCall.enqueue(new Callback<DirectionsResponse>() {
      @Override
      public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        if (call.isCanceled() || !vehicleId.equals(selectedId)) {
          return;
        }
        routeUpdates.onNext(response.body() != null ? response.body() : noRoute());
      }

      @Override
      public void onFailure(Call<DirectionsResponse> call, Throwable t) {
        if (!call.isCanceled() && vehicleId.equals(selectedId)) {
          routeUpdates.onNext(noRoute());
        }
      }
    });
  }

  public static DirectionsResponse noRoute() {
    return DirectionsResponse.builder().code("NoRoute").routes(new ArrayList<>()).build();
  }
}
