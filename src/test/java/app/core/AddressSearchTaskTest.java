package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.SATAddressesRecyclerViewAdapter;
import com.melrivio.carshare.sdk.SdkTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Address search of the schedule-a-trip sheet against the stand-in geocoder.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTaskTest {

    CarshareBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Retrofit picks its platform once per run; keep it the device one for the tests after this
        SdkTestHost.mainThreadCallbacks();
        backend = CarshareBackend.start();
        if (BuildConfigurationUtils.getConfiguration() == null) {
            BuildConfigurationUtils.init(RuntimeEnvironment.getApplication());
        }
        BuildConfigurationUtils.getConfiguration().getMapbox().geocodingBaseUrl = backend.baseUrl();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static List<String> search(String text) throws InterruptedException {
        final List<List<CarmenFeature>> result = new ArrayList<>();
        new AddressSearchTask(new GeocodeListener() {
            @Override
            public void onAddressesFound(List<CarmenFeature> addresses) {
                result.add(addresses);
            }
        }).execute(text);
        for (int i = 0; i < 200 && result.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result.isEmpty() ? null : result.get(0));
        List<String> labels = new ArrayList<>();
        for (CarmenFeature feature : result.get(0)) {
            labels.add(SATAddressesRecyclerViewAdapter.getAddressLabel(feature));
        }
        return labels;
    }

    @Test
    public void searchGivesTheMatchingStreetLabelsAndNoneForAnUnknownName() throws Exception {
        List<String> labels = search("Gran");
        assertEquals(1, labels.size());
        assertEquals("Granville Street", labels.get(0));
        assertEquals(0, search("Nowhere Lane").size());
    }
}
