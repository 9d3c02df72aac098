package app.core;

import static org.junit.Assert.assertEquals;

import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in customer with the managers started: vehicles, booking and the trip states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class JourneyManagerTest {

    static final Double LAT = 49.2827, LON = -123.1207;

    CarshareBackend backend;
    MelrivioSdkApplication app;
    final SdkTestHost.Results results = new SdkTestHost.Results();

    /** Fetches the current journey, as the trip sheet does after each step, and waits for the state. */
    void refreshAndExpect(StatesMgr.StateEnum state) throws Exception {
        results.call(() -> MelrivioSdkManager.Api_Mgr.getCurrentJourney(LAT, LON, results.callback()));
        SdkTestHost.await(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == state);
    }

    @Before
    public void signInAndStart() throws Exception {
        app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        SdkTestHost.signInCustomer();
        app.initializationCompleted();
        app.startManagers();
    }

    @After
    public void stop() {
        app.stopManagers();
        backend.stop();
    }

    @Test
    public void availableVehiclesReachTheFilter() throws Exception {
        final List<List<VlgVehicle>> seen = new ArrayList<>();
        MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehicles(seen::add);
        MelrivioSdkManager.Scheduler_Mgr.setMapStatus("van", false);
        MelrivioSdkManager.Scheduler_Mgr.setActive(true);
        SdkTestHost.await(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 3);
    }

    @Test
    public void bookingAndTripMoveTheStatesInOrder() throws Exception {
        VlgJourney journey = (VlgJourney) results.call(() -> MelrivioSdkManager.Api_Mgr.requestBooking("veh-1", "svc-ff", "p1", results.callback()));
        SdkTestHost.await(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.ON_BOOK);
        assertEquals("veh-1", MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
        String id = journey.getId();

        assertEquals("ok", results.call(() -> MelrivioSdkManager.Api_Mgr.startTrip(id, LAT, LON, new ArrayList<>(), results.callback())));
        refreshAndExpect(StatesMgr.StateEnum.IN_TRIP);
        assertEquals("ok", results.call(() -> MelrivioSdkManager.Api_Mgr.pauseTrip(id, LAT, LON, results.callback())));
        refreshAndExpect(StatesMgr.StateEnum.ON_STOP_OVER);
        assertEquals("ok", results.call(() -> MelrivioSdkManager.Api_Mgr.resumeTrip(id, LAT, LON, results.callback())));
        refreshAndExpect(StatesMgr.StateEnum.IN_TRIP);
        assertEquals("ok", results.call(() -> MelrivioSdkManager.Api_Mgr.endTrip(id, results.callback())));
        refreshAndExpect(StatesMgr.StateEnum.CONNECTED);
    }

    @Test
    public void pausingABookingReportsThePauseError() throws Exception {
        VlgJourney journey = (VlgJourney) results.call(() -> MelrivioSdkManager.Api_Mgr.requestBooking("veh-2", "svc-ff", "p1", results.callback()));
        assertEquals(VlgErrorsEnum.CODE_1250, results.call(() -> MelrivioSdkManager.Api_Mgr.pauseTrip(journey.getId(), LAT, LON, results.callback())));
    }
}
