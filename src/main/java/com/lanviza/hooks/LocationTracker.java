package com.lanviza.hooks;

import android.location.Location;
import android.location.LocationManager;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last location given and queues it as a location event on flush.
 */
public class LocationTracker {
    public final EventQueue eventQueue;
    public final LocationManager locationManager;
    public Location pending;

    public LocationTracker(EventQueue eventQueue, LocationManager locationManager) {
        this.eventQueue = eventQueue;
        this.locationManager = locationManager;
    }

    public void update(Location location) {
        pending = location;
    }

    public void flush() {
        final Location location = pending;
        if (location == null) {
            return;
        }
        pending = null;
        final Map values = new HashMap(4);
        values.put("lat", location.getLatitude());
        values.put("lon", location.getLongitude());
        values.put("acc", location.getAccuracy());
        eventQueue.enqueue(new Event(6, values));
    }
}
