package com.lanviza.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanviza.LanvizaTestSupport;
import com.lanviza.net.ApiClient;
import com.lanviza.server.LanvizaStandInServer;
import com.lanviza.util.FileNamePrefixFilter;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StackTraceStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LanvizaStandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void crashIsStoredSentAndResentUntilTheResendRemovesIt() throws Exception {
        server = new LanvizaStandInServer(LanvizaTestSupport.KEY).start();
        File dir = tmp.newFolder();
        StackTraceStore store = new StackTraceStore(new ApiClient(server.getBaseUrl()), dir.getPath());

        store.sendCrash("t1", new IllegalStateException("boom"));
        File[] traces = dir.listFiles(new FileNamePrefixFilter("lanviza-stacktrace.t1."));
        assertEquals(1, traces.length);
        assertNotNull(server.await("crash", "boom", 5000));
        LanvizaTestSupport.idleUntil(() -> false, 300);
        assertTrue("the live send keeps the stored copy", traces[0].exists());

        int port = server.getPort();
        server.stop();
        store.sendStoredTraces();
        LanvizaTestSupport.idleUntil(() -> false, 500);
        assertTrue("a failed resend keeps the stored copy", traces[0].exists());

        server.start(port);
        store.sendStoredTraces();
        assertTrue(LanvizaTestSupport.idleUntil(() -> server.requests("crash").size() == 2 && !traces[0].exists(), 5000));
        assertEquals("t1", server.requests("crash").get(1).params.get("sessionToken"));
    }
}
