package app.core;

import static org.junit.Assert.assertEquals;

import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.api.ApiCallback;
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
    final List<Object> results = new ArrayList<>();

    <T> ApiCallback<T> callback() {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result == null ? "ok" : result);
            }

            @Override
            public void onFailure(VlgErrorsEnum error) {
                results.add(error);
            }
        };
    }

    Object call(Runnable request) throws Exception {
        results.clear();
        request.run();
        SdkTestHost.await(() -> !results.isEmpty());
        return results.get(0);
    }

    /** Fetches the current journey, as the trip sheet does after each step, and waits for the state. */
    void refreshAndExpect(StatesMgr.StateEnum state) throws Exception {
        call(() -> MelrivioSdkManager.Api_Mgr.getCurrentJourney(LAT, LON, callback()));
        SdkTestHost.await(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == state);
    }

    @Before
    public void signInAndStart() throws Exception {
        app = (MelrivioSdkApplication) RuntimeEnvironment.getApplication();
        backend = SdkTestHost.startSdk(app);
        call(() -> MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(CarshareBackend.USER_LOGIN, CarshareBackend.USER_PASSWORD, callback()));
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
        VlgJourney journey = (VlgJourney) call(() -> MelrivioSdkManager.Api_Mgr.requestBooking("veh-1", "svc-ff", "p1", callback()));
        SdkTestHost.await(() -> MelrivioSdkManager.States_Mgr.getLastStatus() == StatesMgr.StateEnum.ON_BOOK);
        assertEquals("veh-1", MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getId());
        String id = journey.getId();

        assertEquals("ok", call(() -> MelrivioSdkManager.Api_Mgr.startTrip(id, LAT, LON, new ArrayList<>(), callback())));
        refreshAndExpect(StatesMgr.StateEnum.IN_TRIP);
        assertEquals("ok", call(() -> MelrivioSdkManager.Api_Mgr.pauseTrip(id, LAT, LON, callback())));
        refreshAndExpect(StatesMgr.StateEnum.ON_STOP_OVER);
        assertEquals("ok", call(() -> MelrivioSdkManager.Api_Mgr.resumeTrip(id, LAT, LON, callback())));
        refreshAndExpect(StatesMgr.StateEnum.IN_TRIP);
        assertEquals("ok", call(() -> MelrivioSdkManager.Api_Mgr.endTrip(id, callback())));
        refreshAndExpect(StatesMgr.StateEnum.CONNECTED);
    }

    @Test
    public void pausingABookingReportsThePauseError() throws Exception {
        VlgJourney journey = (VlgJourney) call(() -> MelrivioSdkManager.Api_Mgr.requestBooking("veh-2", "svc-ff", "p1", callback()));
        assertEquals(VlgErrorsEnum.CODE_1250, call(() -> MelrivioSdkManager.Api_Mgr.pauseTrip(journey.getId(), LAT, LON, callback())));
    }
}
