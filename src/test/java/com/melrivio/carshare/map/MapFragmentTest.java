package com.melrivio.carshare.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.support.design.widget.BottomSheetBehavior;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.ProviderInstallerShadow;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.maps.multimap.StandInLayers;
import com.melrivio.maps.multimap.StandInMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.ActionHub;
import app.core.GeoCoordinate;
import app.core.HomeZoneStyle;
import app.core.LineItem;
import app.core.MapFeature;
import app.core.MapItem;

/**
 * The map screen of the started app against the stand-in backend: one city, its vehicles and
 * its parking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class MapFragmentTest {

    MapTestHost host;
    StandInMap map;
    StandInLayers layers;

    @Before
    public void start() throws Exception {
        host = MapTestHost.start(backend -> { });
        map = host.map;
        layers = host.layers;
    }

    @After
    public void stop() {
        host.stop();
    }

    static List<String> ids(List<MapItem> items) {
        List<String> ids = new ArrayList<>();
        for (MapItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    @Test
    public void theMapShowsTheCitysFreeVehiclesAndParkings() throws Exception {
        assertEquals(BuildConfigurationUtils.getConfiguration().getMapbox().getStyle(), map.style);
        assertFalse(map.flags[1]);

        List<String> expected = new ArrayList<>();
        boolean parkingEnabled = BuildConfigurationUtils.getConfiguration().getFeatures().getParkingEnabled();
        for (VlgVehicle vehicle : MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles()) {
            if (!parkingEnabled || !MelrivioSdkManager.Parkings_Mgr.containsVehicle(vehicle.getId())) {
                expected.add(vehicle.getId());
            }
        }
        assertEquals(expected, ids(layers.items.get("FREE_VEHICLE")));
        assertEquals(Collections.singletonList("poi-1"), ids(layers.items.get("PARKING")));
        // the city is entered: bounded camera on its centre
        assertNotNull(map.cameraBounds);
        assertEquals(new GeoCoordinate(49.2827, -123.1207), map.camera.target);

        // a pause drops the map's listeners and the resume puts them back once
        host.controller.pause().resume();
        SdkTestHost.await(() -> layers.featureListeners.size() == 1);
        assertEquals(1, layers.locationListeners.size());
        assertEquals(expected, ids(layers.items.get("FREE_VEHICLE")));
    }

    @Test
    public void tappingAVehicleOpensItsSheetAndTappingTheMapClosesIt() throws Exception {
        String id = ids(layers.items.get("FREE_VEHICLE")).get(0);
        MapFeature tapped = new MapFeature(49.28, -123.12);
        tapped.id = id;
        tapped.properties.put("entity_id", id);
        tapped.properties.put("type", "FREE_VEHICLE");

        // a position fix: the sheet asks for the walking route from it to the vehicle
        Location user = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        MelrivioSdkManager.Locator_Mgr.listener.onLocationChanged(user);
        layers.featureListeners.get(0).onFeaturesClick(Collections.singletonList(tapped));
        SdkTestHost.await(() -> host.activity.getSupportFragmentManager().findFragmentByTag("bottom_vehicle") != null);
        SdkTestHost.await(() -> layers.items.containsKey(HomeZoneStyle.ROUTE_LAYER));
        VlgVehicle vehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(id);
        assertEquals(Arrays.asList(new GeoCoordinate(user.getLatitude(), user.getLongitude()),
                new GeoCoordinate(vehicle.getLat(), vehicle.getLon())),
                ((LineItem) layers.items.get(HomeZoneStyle.ROUTE_LAYER).get(0)).polygons.get(0));

        assertEquals(id, layers.selectedId);
        assertTrue(layers.items.containsKey("home-zones-fill-source"));
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(host.activity.findViewById(R.id.bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        layers.locationListeners.get(0).onClick(new GeoCoordinate(49.27, -123.10));
        SdkTestHost.await(() -> sheet.getState() == BottomSheetBehavior.STATE_HIDDEN);

        assertTrue(ActionHub.INSTANCE.selection.isNone());
        assertEquals(null, layers.selectedId);
    }
}
