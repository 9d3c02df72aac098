package com.melrivio.carshare.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.ProviderInstallerShadow;
import com.melrivio.carshare.backend.MapData;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.map.MapTestHost;
import com.melrivio.carshare.fragments.VehiclesFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.maps.multimap.StandInLayers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.core.ActionHub;

/**
 * Filters and the vehicle list of the started app; the stand-in backend has two models, and
 * veh-3 is the only "Leaf" (model 2, 7 seats).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class FiltersFragmentTest {

    MapTestHost host;
    MainActivity activity;
    StandInLayers layers;

    @Before
    public void start() throws Exception {
        host = MapTestHost.start(MapData::twoModels);
        activity = host.activity;
        layers = host.layers;
        SdkTestHost.await(() -> layers.items.get("FREE_VEHICLE").size() == 3);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void aModelFilterKeepsThatModelAndSurvivesARestartUntilReset() throws Exception {
        activity.findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FiltersFragment filters = (FiltersFragment) activity.getSupportFragmentManager().findFragmentByTag("filters_frag");
        FilterModelFragment models = (FilterModelFragment) filters.getChildFragmentManager().findFragmentByTag("models");
        int leaf = models.adapter.entries.get(0).getKey().getId() == 2 ? 0 : 1;

        models.gridView.performItemClick(null, leaf, leaf);
        SdkTestHost.await(() -> layers.items.get("FREE_VEHICLE").size() == 1);

        assertEquals("veh-3", layers.items.get("FREE_VEHICLE").get(0).id);
        assertEquals("1", ((TextView) activity.findViewById(R.id.filter_badge)).getText().toString());

        // a new start of the manager reads the filter back from the active_filters preference
        MelrivioSdkManager.VehiclesFilter_Mgr.init();
        assertEquals(Collections.singletonList(2), MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getModelsId());

        filters.getView().findViewById(R.id.filter_reset_btn).performClick();
        SdkTestHost.await(() -> layers.items.get("FREE_VEHICLE").size() == 3);
        assertTrue(MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().getModelsId().isEmpty());
    }

    @Test
    public void onAFirstRunTheSeatsFilterKeepsTheLargerModel() throws Exception {
        // the store was empty when the SDK started: the models came with the startup load
        activity.findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FiltersFragment filters = (FiltersFragment) activity.getSupportFragmentManager().findFragmentByTag("filters_frag");
        FilterSeatFragment seats = (FilterSeatFragment) filters.getChildFragmentManager().findFragmentByTag("numberOfSeats");

        seats.seatsSeekBar.setProgress(seats.seatsSeekBar.getMax());
        seats.onStopTrackingTouch(seats.seatsSeekBar);
        SdkTestHost.await(() -> layers.items.get("FREE_VEHICLE").size() == 1);

        assertEquals("veh-3", layers.items.get("FREE_VEHICLE").get(0).id);
        assertEquals("1", ((TextView) activity.findViewById(R.id.filter_badge)).getText().toString());
    }

    @Test
    public void theListIsSortedByDistanceAndARowSelectsItsVehicle() throws Exception {
        activity.findViewById(R.id.vehicles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VehiclesFragment list = (VehiclesFragment) activity.getSupportFragmentManager().findFragmentByTag("vehicles_frag");
        List<VlgVehicle> rows = list.adapter.vehicles;
        assertEquals(3, rows.size());

        Location user = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        LatLng origin = new LatLng(user.getLatitude(), user.getLongitude());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(origin.distanceTo(new LatLng(rows.get(i - 1).getLat(), rows.get(i - 1).getLon()))
                    <= origin.distanceTo(new LatLng(rows.get(i).getLat(), rows.get(i).getLon())));
        }

        RecyclerView view = list.vehiclesListView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(rows.get(1).getId(), ActionHub.INSTANCE.selection.id);
        assertTrue(ActionHub.INSTANCE.selection.isVehicle());
    }
}
