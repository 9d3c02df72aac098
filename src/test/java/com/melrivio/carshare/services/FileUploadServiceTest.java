package com.melrivio.carshare.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.backend.UploadHandler;
import com.melrivio.carshare.sdk.SdkTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.core.StringPair;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploadServiceTest {

    CarshareBackend backend;
    final UploadHandler uploads = new UploadHandler();

    @Before
    public void startBackend() throws Exception {
        backend = CarshareBackend.start();
        backend.mounts.put("/uploads/", uploads);
    }

    @After
    public void stop() {
        backend.stop();
    }

    static StringPair pair(String path, String url) {
        StringPair pair = new StringPair();
        pair.key = path;
        pair.value = url;
        return pair;
    }

    @Test
    public void postsEachFileToItsUrlThenStops() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "damage_1.jpg");
        Files.write(picture.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        ArrayList<StringPair> files = new ArrayList<>();
        files.add(pair(picture.getPath(), backend.baseUrl() + "/uploads/report-1/damage_1.jpg"));
        files.add(pair(picture.getPath(), null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUploadService.class).putExtra("file_to_upload", files);

        FileUploadService service = Robolectric.buildService(FileUploadService.class, intent).create().startCommand(0, 1).get();
        SdkTestHost.await(() -> shadowOf(service).isStoppedBySelf());

        assertEquals(1, uploads.uploads.size());
        UploadHandler.Upload upload = uploads.uploads.get(0);
        assertEquals("/uploads/report-1/damage_1.jpg", upload.path);
        assertEquals("image", upload.partName);
        assertEquals("damage_1.jpg", upload.fileName);
        assertArrayEquals("jpeg bytes".getBytes(StandardCharsets.UTF_8), upload.content);
        assertEquals(1, service.pendingFiles.size());
    }
}
