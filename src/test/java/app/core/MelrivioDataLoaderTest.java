package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

/**
 * The startup load against the stand-in backend, and the catalogue it leaves in the managers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class MelrivioDataLoaderTest {

    CarshareBackend backend;

    @Before
    public void startSdk() throws Exception {
        backend = SdkTestHost.startSdk((MelrivioSdkApplication) RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void loadEndsAt100AndFillsTheCatalogue() throws Exception {
        MelrivioDataLoader loader = MelrivioSdkManager.Initializer_Mgr;
        loader.reset();
        loader.start();
        final TestObserver<Integer> progress = new TestObserver<>();
        loader.listenProgressUpdate(progress);
        SdkTestHost.await(() -> progress.isTerminated());

        progress.assertNoErrors();
        progress.assertComplete();
        List<Integer> values = progress.values();
        assertEquals(Integer.valueOf(100), values.get(values.size() - 1));
        assertEquals(1, MelrivioSdkManager.Vehicles_Mgr.getVehicleModels().size());
        assertNotNull(MelrivioSdkManager.Parkings_Mgr.getParkingFromId("poi-1"));
        assertNotNull(MelrivioSdkManager.HomeZones_Mgr.getHomezoneFromServiceId("svc-ff"));

        final List<Object[]> delivered = new ArrayList<>();
        MelrivioSdkManager.Cities_Mgr.listenAvailableCities(cities -> delivered.add(new Object[]{cities, Looper.myLooper()}));
        SdkTestHost.await(() -> !delivered.isEmpty());
        assertEquals("van", ((List<VlgCity>) delivered.get(0)[0]).get(0).getId());
        assertSame(Looper.getMainLooper(), delivered.get(0)[1]);
    }
}
