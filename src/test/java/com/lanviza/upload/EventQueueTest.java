package com.lanviza.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanviza.Event;
import com.lanviza.LanvizaTestSupport;
import com.lanviza.RecordingSession;
import com.lanviza.net.ApiClientFactory;
import com.lanviza.server.LanvizaStandInServer;
import com.lanviza.util.FileNamePrefixFilter;
import com.lanviza.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventQueueTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LanvizaStandInServer server;
    private EventQueue queue;

    @After
    public void tearDown() {
        if (queue != null) {
            queue.close();
        }
        if (server != null) {
            server.stop();
        }
    }

    private EventQueue sessionQueue(File dir, String token) {
        RecordingSession session = new RecordingSession();
        session.initialize(token, new ApiClientFactory(), server.getBaseUrl());
        EventQueue q = new EventQueue();
        q.setStorageDir(dir.getPath());
        q.start();
        q.setTokenProvider(session);
        q.setHttpClient(session.getApiClient());
        return q;
    }

    private File[] stored(File dir) {
        return dir.listFiles(new FileNamePrefixFilter("lanviza-events"));
    }

    @Test
    public void eventsQueuedWithoutSessionAreStoredThenSentUnderTheNextSessionToken() throws Exception {
        File dir = tmp.newFolder();
        EventQueue offline = new EventQueue();
        offline.setStorageDir(dir.getPath());
        offline.start();
        offline.enqueue(new Event(0));
        offline.flush();
        offline.close();

        File[] files = stored(dir);
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("lanviza-events\\.anonymous-\\d+\\.000001"));
        JSONObject saved = new JSONObject(FileUtils.readFile(files[0]));
        assertEquals(0, saved.getJSONArray("events").getJSONObject(0).getInt("type"));

        server = new LanvizaStandInServer(LanvizaTestSupport.KEY).start();
        queue = sessionQueue(dir, "t1");
        LanvizaStandInServer.Request sent = server.await("data", "\"type\":0", 10000);
        assertNotNull(sent);
        assertEquals("t1", sent.params.get("sessionToken"));
        assertTrue(LanvizaTestSupport.idleUntil(() -> stored(dir).length == 0, 5000));
    }

    @Test
    public void batchIsKeptOnDiskWhileTheServiceIsDownAndSentWhenItIsBack() throws Exception {
        File dir = tmp.newFolder();
        server = new LanvizaStandInServer(LanvizaTestSupport.KEY).start();
        queue = sessionQueue(dir, "t2");
        queue.enqueue(new Event(0, Collections.singletonMap("n", 1)));
        queue.requestFlush();
        assertNotNull(server.await("data", "\"n\":1", 10000));

        int port = server.getPort();
        server.stop();
        queue.enqueue(new Event(0, Collections.singletonMap("n", 2)));
        queue.requestFlush();
        assertTrue(LanvizaTestSupport.idleUntil(() -> stored(dir).length == 1, 10000));
        assertTrue(stored(dir)[0].getName().startsWith("lanviza-events.t2."));

        server = new LanvizaStandInServer(LanvizaTestSupport.KEY).start(port);
        assertNotNull(server.await("data", "\"n\":2", 30000));
        assertTrue(LanvizaTestSupport.idleUntil(() -> stored(dir).length == 0, 5000));
    }

    @Test
    public void batchesStoredAfterARestartKeepTheUnsentOnes() throws Exception {
        File dir = tmp.newFolder();
        for (int run = 1; run <= 2; run++) {
            EventQueue offline = new EventQueue();
            offline.setStorageDir(dir.getPath());
            offline.start();
            offline.enqueue(new Event(0, Collections.singletonMap("run", run)));
            offline.flush();
            offline.close();
        }

        File[] files = stored(dir);
        assertEquals(2, files.length);
        Arrays.sort(files);
        assertEquals(1, new JSONObject(FileUtils.readFile(files[0])).getJSONArray("events").getJSONObject(0).getJSONObject("data").getInt("run"));
    }
}
