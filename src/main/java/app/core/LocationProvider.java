package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The user's position from the device's GPS and network providers. Until a fix arrives (or
 * without the location permission) the configured default position stands in.
 */
public class LocationProvider {
    public static final long MIN_TIME_MILLIS = 5000L;
    public static final float MIN_DISTANCE_METERS = 5f;
    public static final LocationProvider instance = new LocationProvider();
    public final BehaviorSubject<Location> locationSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> availableSubject = BehaviorSubject.createDefault(false);
    public final BehaviorSubject<Boolean> gpsSubject = BehaviorSubject.createDefault(false);
    public Context context;
    public LocationManager manager;
    public Location defaultLocation;
    public boolean updating;

    public final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationSubject.onNext(location);
            availableSubject.onNext(true);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            refreshProviders();
        }

        @Override
        public void onProviderDisabled(String provider) {
            refreshProviders();
        }
    };

    public static LocationProvider getInstance() {
        return instance;
    }

    public void init(Context context, Double defaultLat, Double defaultLon) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        defaultLocation = new Location("default");
        defaultLocation.setLatitude(defaultLat == null ? 0d : defaultLat);
        defaultLocation.setLongitude(defaultLon == null ? 0d : defaultLon);
    }

    public boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks both providers for updates on the main looper; without the permission nothing happens. */
    public void startLocationUpdates() {
        if (manager == null || !hasPermission()) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METERS, listener, Looper.getMainLooper());
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && locationSubject.getValue() == null) {
                        listener.onLocationChanged(last);
                    }
                }
            }
            updating = true;
        } catch (SecurityException e) {
            updating = false;
        }
        refreshProviders();
    }

    public void stopLocationUpdates() {
        if (manager != null && updating) {
            manager.removeUpdates(listener);
        }
        updating = false;
    }

    final void refreshProviders() {
        boolean gps = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        gpsSubject.onNext(gps);
        availableSubject.onNext(locationSubject.getValue() != null && (gps || network));
    }

    /** Never null: the last fix, else the default position. */
    public Location getLastLocation() {
        Location location = locationSubject.getValue();
        return location != null ? location : defaultLocation;
    }

    public boolean isLocationAvailable() {
        return availableSubject.getValue();
    }

    public Disposable listenLocationUpdate(Consumer<Location> consumer) {
        return locationSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public Disposable listenLocationAvailable(Consumer<Boolean> consumer) {
        return availableSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public Disposable listenGpsLocationAvailable(Consumer<Boolean> consumer) {
        return gpsSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
