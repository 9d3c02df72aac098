package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melrivio.carshare.sdk.model.swg.SwgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgPosition;
import com.melrivio.maps.multimap.StandInLayers;
import com.melrivio.maps.multimap.VLGMapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The marker layers MapOverlayController keeps on the map view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapOverlayControllerTest {

    MapOverlayController controller;
    StandInLayers layers;

    @Before
    public void attach() {
        controller = new MapOverlayController();
        controller.mapLayer = new VLGMapView(RuntimeEnvironment.getApplication()).getMap();
        layers = (StandInLayers) controller.mapLayer.delegate;
    }

    @Test
    public void overlayItemsReachTheMapAndHideByType() {
        MapMarker parking = new MapMarker("p1");
        controller.addOverlayItems(MarkerType.PARKING.name(), LayerType.SYMBOL, Collections.singletonList(parking));
        controller.showUserPosition(new GeoCoordinate(49.28, -123.12));
        controller.hideMarkers(MarkerType.PARKING);

        assertSame(parking, layers.items.get("PARKING").get(0));
        assertEquals(49.28, ((MapMarker) layers.items.get("USER_POS").get(0)).latitude, 0);
        assertTrue(layers.hidden.contains("PARKING"));
        assertFalse(layers.hidden.contains("USER_POS"));

        controller.clearMarkers(MarkerType.PARKING);
        assertFalse(layers.items.containsKey("PARKING"));
    }

    @Test
    public void cityMarkerCarriesItsIdAndType() {
        VlgCity city = new VlgCity(new SwgCity());
        city.id = "van";
        city.position = new VlgPosition(49.28, -123.12);

        MapMarker marker = MapOverlayController.createCityMarker(city);

        assertEquals("van", marker.id);
        assertEquals("van", marker.properties.get("entity_id"));
        assertEquals("CITY", marker.properties.get("type"));
        assertEquals(-123.12, marker.longitude, 0);
    }
}
