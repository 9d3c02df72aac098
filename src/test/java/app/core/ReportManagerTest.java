package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.backend.ReportHandler;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * Trip reports against the stand-in reporting service, signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class ReportManagerTest {

    CarshareBackend backend;
    ReportHandler reports;
    final SdkTestHost.Results results = new SdkTestHost.Results();

    @Before
    public void signIn() throws Exception {
        backend = SdkTestHost.startSdk((MelrivioSdkApplication) RuntimeEnvironment.getApplication());
        reports = ReportHandler.mountOn(backend);
        SdkTestHost.signInCustomer();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void askingTwiceForATripReportFindsTheFirstOne() throws Exception {
        VlgReport first = (VlgReport) results.call(() -> ReportManager.getInstance().getOrCreateReport("trip-1", "veh-1",
                VlgReport.TimeLineEnum.BEFORE_TRIP, 49.28, -123.12, results.callback()));
        assertNotNull(first.getId());

        VlgReport second = (VlgReport) results.call(() -> ReportManager.getInstance().getOrCreateReport("trip-1", "veh-1",
                VlgReport.TimeLineEnum.BEFORE_TRIP, null, null, results.callback()));

        assertEquals(first.getId(), second.getId());
        assertEquals(1, reports.reports.size());
        assertEquals("BEFORE_TRIP", reports.reports.get(first.getId()).get("timeLine").getAsString());
    }
}
